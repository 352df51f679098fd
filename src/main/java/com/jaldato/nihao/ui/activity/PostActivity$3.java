package com.jaldato.nihao.ui.activity;

import android.view.View;

import com.jaldato.nihao.R;
import com.jaldato.nihao.utils.AMapLocation;

/**
 * Clears isLocating on both outcomes so locate() can run again.
 */
class PostActivity$3 implements AMapLocation.OnLocationListener {
    final PostActivity activity;

    PostActivity$3(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public void onLocationSuccess(String addressName, double latitude, double longitude) {
        this.activity.isLocating = false;
        this.activity.locationName = addressName;
        this.activity.mPostLocationTv.setText(addressName);
        this.activity.mDeleteLocation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLocationError() {
        this.activity.isLocating = false;
        this.activity.mPostLocationTv.setText(this.activity.getString(R.string.locate_fail));
    }
}
