/*
 * Handles the like button and follow actions for feed items. toggleLike reads the item model from
 * the clicked view's tag, which can be either a Status or a HomeNewsBean row. It flips the model's
 * praise flag and count, redraws the TextView's colour, icon and number, plays a pop animation,
 * and fires addPraise or deletePraise. The follow methods post to relation endpoints with a
 * caller's callback. Like and unlike share one RequestParams object, and follow and unfollow share
 * another, and each holds the user id read when the object was first created.
 */
package com.jaldato.nihao.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.R;
import com.jaldato.nihao.app.NiHaoApplication;
import com.jaldato.nihao.bean.Status;
import com.jaldato.nihao.bean.gson.FollowBean;
import com.jaldato.nihao.bean.gson.HomeNewsBean;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;

public class StatusMutual {
    private static final int ANIMATION_DURATION = 300;
    /**
     * A tension of 4 makes the scale shoot past 1.0 and then settle back, which gives the pop
     * effect.
     */
    private static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * These are loaded on first use. 0 or null means "not loaded yet", so a colour that resolves
     * to 0 would be fetched again on every call.
     */
    private int primaryColor, secondaryColor;
    private Drawable likedDrawable, normalLikedDrawable;
    private RequestParams praiseParams;
    private RequestParams relationParams;
    private Context context;
    private MaterialDialog.Builder dialogBuilder;

    public StatusMutual() {
        context = NiHaoApplication.getInstance();
    }

    private void initResources() {
        if (primaryColor == 0)
            primaryColor = context.getResources().getColor(R.color.colorPrimary);
        if (secondaryColor == 0)
            secondaryColor = context.getResources().getColor(R.color.textSecondary);
        if (likedDrawable == null)
            likedDrawable = context.getResources().getDrawable(R.mipmap.ic_status_liked);
        if (normalLikedDrawable == null)
            normalLikedDrawable = context.getResources().getDrawable(R.mipmap.ic_status_normal_liked);
    }

    public void toggleLike(View v) {
        initResources();

        Status status = null;
        HomeNewsBean.ResultEntity.RowsEntity rowsEntity = null;
        Object tag = v.getTag();

        // A Status tag is checked first. A tag of any other type leaves both variables null, and
        // the method returns without touching the view.
        if (tag != null && tag instanceof Status) {
            status = (Status) v.getTag();
        }else if (tag != null && tag instanceof HomeNewsBean.ResultEntity.RowsEntity){
            rowsEntity = (HomeNewsBean.ResultEntity.RowsEntity) v.getTag();
        }

        if (status == null && rowsEntity == null) {
            return;
        }

        // The view is assumed to be a TextView, and any other view type throws a
        // ClassCastException here.
        TextView button = ((TextView) v);
        int likeCount;

        if (status == null){
            likeCount = rowsEntity.getNi_sum_pii_count();
        }else {
            likeCount = status.getCd_sum_pii_count();
        }

        // isLiked is true when the praise flag is currently 0, meaning the tap is about to add a
        // like. For example, a count of 5 with flag 0 shows 6 and sets the flag to 1. With flag 1,
        // the tap shows 4 and sets the flag to 0.
        boolean isLiked = status == null ? rowsEntity.getPii_is_praise() == 0 : status.getPii_is_praise() == 0;

        if (isLiked) {
            button.setTextColor(primaryColor);
            button.setCompoundDrawablesWithIntrinsicBounds(likedDrawable, null, null, null);
            likeCount = likeCount + 1;
            button.setText(String.valueOf(likeCount));

            if (status != null) {
                status.setPii_is_praise(1);
                // The source type is 1 for a Status, sent with cd_id, and 2 for a news row, sent
                // with ni_id. deletePraise uses the same pairs.
                addPraise(status.getCd_id(), 1);
            } else {
                rowsEntity.setPii_is_praise(1);
                addPraise(rowsEntity.getNi_id(), 2);
            }

        } else {
            button.setTextColor(secondaryColor);
            button.setCompoundDrawablesWithIntrinsicBounds(normalLikedDrawable, null, null, null);
            likeCount = likeCount - 1;
            button.setText(String.valueOf(likeCount));

            if (status != null) {
                status.setPii_is_praise(0);
                deletePraise(status.getCd_id(), 1);
            } else {
                rowsEntity.setPii_is_praise(0);
                deletePraise(rowsEntity.getNi_id(), 2);
            }

        }


        // The view shrinks to 20% at once and then animates back to full size over 300 ms with the
        // overshoot.
        v.setScaleY(0.2f);
        v.setScaleX(0.2f);
        v.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(ANIMATION_DURATION)
                .setInterpolator(overshootInterpolator)
                .start();


        // The new count is written back into the model, so the next toggle and any rebinding of
        // the row start from the updated number.
        if (status != null) {
            status.setCd_sum_pii_count(likeCount);
        } else {
            rowsEntity.setNi_sum_pii_count(likeCount);
        }
    }

    /**
     * praiseParams is shared with deletePraise. The user id is stored only when the object is
     * first created, while the source id, type and path are overwritten on each call. The callback
     * is null, so the server reply does not change the UI.
     */
    private void addPraise(int keyId, int keyType) {

        if (praiseParams == null) {
            praiseParams = new RequestParams();
            praiseParams.putParam("pii_ci_id", UserPreferences.getUserId());
        }
        praiseParams.putParam("pii_source_id", keyId);
        praiseParams.putParam("pii_source_type", keyType);

        praiseParams.setPath("praise/addPraise.shtml");
        OkHttpClientManager.postParamsAsync(praiseParams, this, PictureUploadBean.class, null);
    }

    private void deletePraise(int keyId, int keyType) {
        if (praiseParams == null) {
            praiseParams = new RequestParams();
            praiseParams.putParam("pii_ci_id", UserPreferences.getUserId());
        }

        praiseParams.putParam("pii_source_id", keyId);
        praiseParams.putParam("pii_source_type", keyType);

        praiseParams.setPath("praise/deletePraise.shtml");
        OkHttpClientManager.postParamsAsync(praiseParams, this, PictureUploadBean.class, null);
    }

    /**
     * relationParams is shared with removeFollow. cr_relation_ci_id is the current user, fixed at
     * the first call, and cr_by_ci_id is the user being followed, set on each call.
     */
    public void addFollow(int loginId, OkHttpClientManager.Callback<FollowBean> callback) {
        if (relationParams == null) {
            relationParams = new RequestParams();
            relationParams.putParam("cr_relation_ci_id", UserPreferences.getUserId());
        }

        relationParams.putParam("cr_by_ci_id", loginId);
        relationParams.setPath("customerRelation/addRelation.shtml");
        OkHttpClientManager.postParamsAsync(relationParams, this, FollowBean.class, callback);
    }

    /**
     * The listener is optional and is notified before the request is sent, so it fires even if the
     * request later fails. The request reuses relationParams and only swaps the target id and the
     * path.
     */
    public void removeFollow(Context mContext, final int loginId, final String name, final OnStatusMutualListener listener, OkHttpClientManager.Callback<FollowBean> callback) {
        if (listener != null)
            listener.onUnFollowClick();

        if (relationParams == null) {
            relationParams = new RequestParams();
            relationParams.putParam("cr_relation_ci_id", UserPreferences.getUserId());
        }
        relationParams.putParam("cr_by_ci_id", loginId);
        relationParams.setPath("customerRelation/removeRelation.shtml");
        OkHttpClientManager.postParamsAsync(relationParams, this, FollowBean.class, callback);
    }


    /**
     * Lets a caller react at the moment an unfollow starts, separately from the HTTP callback.
     */
    public interface OnStatusMutualListener {
        void onUnFollowClick();
    }

}
