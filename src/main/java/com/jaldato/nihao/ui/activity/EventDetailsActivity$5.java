package com.jaldato.nihao.ui.activity;

import com.jaldato.library.infiniteindicator.slideview.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

class EventDetailsActivity$5 implements BaseSliderView.OnSliderClickListener {
    final EventDetailsActivity activity;
    final int index;
    final List pictures;

    EventDetailsActivity$5(EventDetailsActivity activity, int index, List pictures) {
        this.activity = activity;
        this.index = index;
        this.pictures = pictures;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        LargePictureGalleryActivity.start(
                activity, index, (ArrayList) pictures);
    }
}
