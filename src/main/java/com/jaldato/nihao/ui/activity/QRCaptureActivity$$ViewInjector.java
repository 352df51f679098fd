/*
 * Binds the capture screen's views to the activity's fields and wires two click listeners, then
 * clears those fields again. inject looks up each view by its layout id through the ButterKnife
 * finder, which reports the quoted field description if a required view is missing; reset nulls
 * the same seven fields so the activity no longer holds the views.
 */
package com.jaldato.nihao.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.zxing.view.ViewfinderView;

public class QRCaptureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final QRCaptureActivity target, Object source) {
    View view;
    target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mViewfinderView = (ViewfinderView) finder.findRequiredView(source, R.id.viewfinder_view, "field 'mViewfinderView'");
    target.mSurfaceView = (SurfaceView) finder.findRequiredView(source, R.id.preview_view, "field 'mSurfaceView'");
    target.mNetworkUnavailable = (TextView) finder.findRequiredView(source, R.id.network_unavailable, "field 'mNetworkUnavailable'");
    target.mCheckNetwork = (TextView) finder.findRequiredView(source, R.id.check_network, "field 'mCheckNetwork'");
    // The local view is reused for the two clickable views: it holds each found view long enough
    // to assign the field and attach a listener that forwards the click to the activity.
    view = finder.findRequiredView(source, R.id.qr_code_not_found, "field 'mQRNotFound' and method 'onCilckQRCodeNotFound'");
    target.mQRNotFound = (TextView) view;
    // The listener captures the final target, so clicks reach the same activity instance that was
    // injected.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onNotFoundClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tap_to_continue, "field 'mBtnContinue' and method 'onCilckContinue'");
    target.mBtnContinue = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onContinueClicked();
        }
      });
  }

  /**
   * Clears every field that inject set; the click listeners stay attached to the views themselves.
   */
  public static void reset(QRCaptureActivity target) {
    target.mToolbar = null;
    target.mViewfinderView = null;
    target.mSurfaceView = null;
    target.mNetworkUnavailable = null;
    target.mCheckNetwork = null;
    target.mQRNotFound = null;
    target.mBtnContinue = null;
  }
}
