/*
 * Binds the views of a PasswordFragment's layout to its fields and ties the next button's click to
 * onClickNext. inject looks up each view by id in the root object o through the given finder,
 * casts it to the field's type and assigns it. reset nulls the same fields so the fragment no
 * longer holds views once they are torn down. NextClick keeps the fragment reference so the
 * listener can call back into it.
 */
package com.jaldato.nihao.ui.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.library.material.widget.MaterialRippleLayout;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class PasswordFragment$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final PasswordFragment passwordFragment, final Object o) {
        passwordFragment.mEtPassword = (EditText)finder.findRequiredView(o, R.id.login_input_password_et, "field 'mEtPassword'");
        passwordFragment.mEtConfirmPassword = (EditText)finder.findRequiredView(o, R.id.login_input_confirm_password_et, "field 'mEtConfirmPassword'");
        passwordFragment.btnActionProcess = (ActionProcessButton)finder.findRequiredView(o, R.id.sign_up_action_process_btn, "field 'btnActionProcess'");
        // One lookup serves both the btnRippleNext field and the click binding, so the description
        // string names both; it is the text the finder reports if this id is missing.
        final View view = finder.findRequiredView(o, R.id.sign_up_ripple_next_btn, "field 'btnRippleNext' and method 'onClickNext'");
        passwordFragment.btnRippleNext = (MaterialRippleLayout)view;
        view.setOnClickListener(new NextClick(passwordFragment));
        passwordFragment.mToolBar = (DefaultTitleView)finder.findRequiredView(o, R.id.toolbar, "field 'mToolBar'");
    }
    
    /**
     * Clears exactly the five fields inject assigned; the click listener stays attached to the
     * view itself.
     */
    public static void reset(final PasswordFragment passwordFragment) {
        passwordFragment.mEtPassword = null;
        passwordFragment.mEtConfirmPassword = null;
        passwordFragment.btnActionProcess = null;
        passwordFragment.btnRippleNext = null;
        passwordFragment.mToolBar = null;
    }

    /**
     * Forwards every click on the bound view to the fragment's onClickNext, ignoring which view
     * was clicked.
     */
    static final class NextClick implements View.OnClickListener
    {
        final PasswordFragment target;

        NextClick(final PasswordFragment target) {
            this.target = target;
        }

        @Override
        public void onClick(final View view) {
            this.target.onClickNext();
        }
    }
}
