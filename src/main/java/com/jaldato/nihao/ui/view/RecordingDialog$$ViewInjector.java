/*
 * Binds RecordingDialog's image, talk label and title fields to the views with matching ids found
 * through the finder, and sets them back to null in reset. findRequiredView gets the field name
 * for its failure message.
 */
package com.jaldato.nihao.ui.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class RecordingDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, RecordingDialog target, Object source) {
    target.mRecordingImage = (ImageView) finder.findRequiredView(source, R.id.recording_image, "field 'mRecordingImage'");
    target.mHoldToTalk = (TextView) finder.findRequiredView(source, R.id.recording_talk, "field 'mHoldToTalk'");
    target.mRecordingTitle = (TextView) finder.findRequiredView(source, R.id.recording_title, "field 'mRecordingTitle'");
  }

  public static void reset(RecordingDialog target) {
    target.mRecordingImage = null;
    target.mHoldToTalk = null;
    target.mRecordingTitle = null;
  }
}
