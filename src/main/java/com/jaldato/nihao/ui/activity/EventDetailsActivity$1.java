package com.jaldato.nihao.ui.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.R;
import com.jaldato.nihao.service.PostService;

class EventDetailsActivity$1 implements View.OnClickListener {
    final EventDetailsActivity activity;

    EventDetailsActivity$1(EventDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if(activity.imageIdList!=null){
            for(int i=0;i<activity.imageIdList.size();i++){
                activity.imageIdsJoined+=activity.imageIdList.get(i)+",";
            }
            activity.imageIdsJoined = activity.imageIdsJoined.substring(0,activity.imageIdsJoined.length()-1);
        }
        if(EventDetailsActivity.hasImageList && activity.localImagePaths.size()>0){
            PostService.startEstablishmentPictures(activity, activity.localImagePaths);
            activity.progressDialog = new MaterialDialog.Builder(activity)
                    .content(R.string.uploading_pics)
                    .progress(true, 0)
                    .show();
        }else{
            activity.eventParams.setPicsId(activity.imageIdsJoined.substring(0, activity.imageIdsJoined.length()));
            activity.createPresenter.publishMyEvent(activity.eventParams);
        }
    }
}
