/*
 * Binds the message screen's two tab labels and its menu icon into the fragment's fields, and
 * sends taps on each label to the matching tab method. One local View serves for the lookup, the
 * cast into the field and the listener, so the field and the listener always refer to the same
 * view. reset nulls the three fields but leaves the listeners on the views.
 */
package com.jaldato.nihao.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class MessageFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final MessageFragment fragment, Object source)
  {
    View view = finder.findRequiredView(source, R.id.tv_message_tag, "field 'mMessageTag' and method 'onClickMessage'");
    fragment.mMessageTag = ((TextView)view);
    view.setOnClickListener(new MessageClick(fragment));
    view = finder.findRequiredView(source, R.id.tv_contact_tag, "field 'mContactTag' and method 'onClickContact'");
    fragment.mContactTag = ((TextView)view);
    view.setOnClickListener(new ContactClick(fragment));
    // No listener is set on the icon here. The fragment makes itself its listener in initViews.
    fragment.mPopupMenu = ((ImageView)finder.findRequiredView(source, R.id.drop_down_menu_icon, "field 'mPopupMenu'"));
  }

  public static void reset(MessageFragment fragment)
  {
    fragment.mMessageTag = null;
    fragment.mContactTag = null;
    fragment.mPopupMenu = null;
  }

  /**
   * Each click class keeps a strong reference to the fragment and calls exactly one tab method.
   */
  static final class MessageClick
    implements View.OnClickListener
  {
    final MessageFragment fragment;

    MessageClick(MessageFragment fragment)
    {
      this.fragment = fragment;
    }

    public void onClick(View view)
    {
      this.fragment.onClickMessage();
    }
  }

  static final class ContactClick
    implements View.OnClickListener
  {
    final MessageFragment fragment;

    ContactClick(MessageFragment fragment)
    {
      this.fragment = fragment;
    }

    public void onClick(View view)
    {
      this.fragment.onClickContact();
    }
  }
}
