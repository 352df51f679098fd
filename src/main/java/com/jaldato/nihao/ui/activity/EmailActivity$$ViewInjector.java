/*
 * Copies five views from the EmailActivity layout into that activity's fields by id, and clears
 * them again. inject looks each view up with findRequiredView, whose third argument names the
 * field in the error raised when the view is missing, then casts it to the field's type. reset
 * sets the same five fields back to null.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class EmailActivity$$ViewInjector {
    @SuppressWarnings("all")
    public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.EmailActivity target, Object source) {
      View view;
      // The cast on the next line must match the view class declared for this id in the layout, or
      // a ClassCastException is thrown.
      view = finder.findRequiredView(source, R.id.email_bar, "field 'actionBar'");
      target.actionBar = (DefaultTitleView) view;
      view = finder.findRequiredView(source, R.id.email_input_email_ed, "field 'emailText'");
      target.emailText = (EditText) view;
      view = finder.findRequiredView(source, R.id.email_input_vcode_ed, "field 'codeText'");
      target.codeText = (EditText) view;
      view = finder.findRequiredView(source, R.id.email_get_vcode_btn, "field 'codeBtn'");
      target.codeBtn = (Button) view;
      view = finder.findRequiredView(source, R.id.email_action_process_btn, "field 'actiomBtn'");
      target.actiomBtn = (ActionProcessButton) view;
    }

    @SuppressWarnings("all")
    public static void reset(com.jaldato.nihao.ui.activity.EmailActivity target) {
      target.actionBar = null;
      target.emailText = null;
      target.codeText = null;
      target.codeBtn = null;
      target.actiomBtn = null;
    }
}
