/*
 * Binds RecordingErrorDialog's cancel and finish labels to the views with matching ids, and sets
 * both back to null in reset. findRequiredView gets the field name for its failure message.
 */
package com.jaldato.nihao.ui.view;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class RecordingErrorDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, RecordingErrorDialog target, Object source) {
    target.mErrorCancel = (TextView) finder.findRequiredView(source, R.id.recording_error_cancel, "field 'mErrorCancel'");
    target.mErrorOk = (TextView) finder.findRequiredView(source, R.id.recording_error_finish, "field 'mErrorOk'");
  }

  public static void reset(RecordingErrorDialog target) {
    target.mErrorCancel = null;
    target.mErrorOk = null;
  }
}
