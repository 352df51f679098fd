package com.jaldato.nihao.ui.fragment;

import android.widget.Toast;

/**
 * Failure path on the UI thread. It closes the dialog and shows the error text.
 */
class MessageFragment$2$2
  implements Runnable
{
  final MessageFragment$2 task;

  MessageFragment$2$2(MessageFragment$2 task)
  {
    this.task = task;
  }

  public void run()
  {
    this.task.dialog.dismiss();
    Toast.makeText(this.task.fragment.getActivity(), this.task.errorMessage, Toast.LENGTH_SHORT).show();
  }
}
