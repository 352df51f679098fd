/*
 * Binds PostActivity's layout views to its fields and wires up its click handlers. inject finds
 * each view by resource id through the Finder from the given source, casts it to the field's type
 * and stores it. Six views also get a listener. Each listener is a small nested class that holds
 * the activity and forwards onClick to one activity method. Four of those six views are only wired
 * and never stored; reset later clears the stored fields but leaves every listener attached.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.shine.views.DraggableGridViewPager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.PostLabelView;

public class PostActivity$$ViewInjector {

    /**
     * The third argument to findRequiredView names the field or method being bound, so a lookup
     * failure can report which binding it was. Each cast assumes the layout declares that widget
     * type under that id.
     */
    public static void inject(ButterKnife.Finder finder, final PostActivity target, Object source) {
        target.mPostLocationTv = (TextView) finder.findRequiredView(source, R.id.post_location_tv, "field 'mPostLocationTv'");
        (target.mDeleteLocation = finder.findRequiredView(source, R.id.delete_post_location_id, "field 'mDeleteLocation' and method 'deleteLocation'")
        ).setOnClickListener(new ClearLocationClick(target));
        target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mEditEt = (EditText) finder.findRequiredView(source, R.id.post_edit_et, "field 'mEditEt'");
        target.mPostEditLengthTv = (TextView) finder.findRequiredView(source, R.id.post_edit_length_tv, "field 'mPostEditLengthTv'");
        // The public-visibility view is kept in a local so it can be cast into mPostPublicTv and
        // given its listener without a second lookup.
        View view = finder.findRequiredView(source, R.id.post_public_tv, "field 'mPostPublicTv' and method 'onClickPostVisible'");
        target.mPostPublicTv = (TextView) view;
        view.setOnClickListener(new TogglePublicVisibleClick(target));
        target.mSelectorImageGrid = (DraggableGridViewPager) finder.findRequiredView(source, R.id.post_selector_image_grid, "field 'mSelectorImageGrid'");
        target.mSvPostRootView = (ScrollView) finder.findRequiredView(source, R.id.svPostRootView, "field 'mSvPostRootView'");
        target.emojiconFrame = (FrameLayout) finder.findRequiredView(source, R.id.emojiconFrame, "field 'emojiconFrame'");
        target.mTopicLabel = (PostLabelView) finder.findRequiredView(source, R.id.topic_label, "field 'mTopicLabel'");
        target.mPostShareLl = (RelativeLayout) finder.findRequiredView(source, R.id.post_share_ll, "field 'mPostShareLl'");
        target.mPostShareIv = (ImageView) finder.findRequiredView(source, R.id.post_share_image, "field 'mPostShareIv'");
        target.mPostShareTitleTv = (TextView) finder.findRequiredView(source, R.id.post_share_title, "field 'mPostShareTitleTv'");
        target.mPostShareMessageTv = (TextView) finder.findRequiredView(source, R.id.post_share_message, "field 'mPostShareMessageTv'");
        // These four views are looked up only to attach listeners; no field holds them, so reset
        // has nothing to clear for them.
        finder.<View>findRequiredView(source, R.id.post_add_image_iv, "method 'onClickAddImage'").setOnClickListener(new OpenImageSelectorClick(target));
        finder.<View>findRequiredView(source, R.id.add_post_location_id, "method 'addLocation'").setOnClickListener(new LocateClick(target));
        finder.<View>findRequiredView(source, R.id.post_emojicon_iv, "method 'onClickEmojicon'").setOnClickListener(new ToggleEmojiconPanelClick(target));
        finder.<View>findRequiredView(source, R.id.post_topic_iv, "method 'onPostTopicClick'").setOnClickListener(new PostTopicClick(target));
    }

    /**
     * Sets every field that inject stored back to null, mDeleteLocation included; the click
     * listeners stay on the views and still hold the activity.
     */
    public static void reset(PostActivity target) {
        target.mPostLocationTv = null;
        target.mDeleteLocation = null;
        target.mToolbar = null;
        target.mEditEt = null;
        target.mPostEditLengthTv = null;
        target.mPostPublicTv = null;
        target.mSelectorImageGrid = null;
        target.mSvPostRootView = null;
        target.emojiconFrame = null;
        target.mTopicLabel = null;
        target.mPostShareLl = null;
        target.mPostShareIv = null;
        target.mPostShareTitleTv = null;
        target.mPostShareMessageTv = null;
    }

    /**
     * Each click class below keeps a strong reference to the activity and calls one of its
     * handlers; this one runs clearLocation for the delete-location view.
     */
    static final class ClearLocationClick implements View.OnClickListener {
        final PostActivity activity;

        ClearLocationClick(PostActivity postActivity) {
            this.activity = postActivity;
        }

        @Override
        public void onClick(View view) {
            this.activity.clearLocation();
        }
    }

    /**
     * Forwards to togglePublicVisible, which flips both the label and the visibility value sent
     * with the post.
     */
    static final class TogglePublicVisibleClick implements View.OnClickListener {
        final PostActivity activity;

        TogglePublicVisibleClick(PostActivity postActivity) {
            this.activity = postActivity;
        }

        @Override
        public void onClick(View view) {
            this.activity.togglePublicVisible();
        }
    }

    static final class OpenImageSelectorClick implements View.OnClickListener {
        final PostActivity activity;

        OpenImageSelectorClick(PostActivity postActivity) {
            this.activity = postActivity;
        }

        @Override
        public void onClick(View view) {
            this.activity.openImageSelector();
        }
    }

    /**
     * Forwards to onLocateClick, which ignores the click while a location request is already
     * running.
     */
    static final class LocateClick implements View.OnClickListener {
        final PostActivity activity;

        LocateClick(PostActivity postActivity) {
            this.activity = postActivity;
        }

        @Override
        public void onClick(View view) {
            this.activity.onLocateClick();
        }
    }

    /**
     * Forwards to toggleEmojiconPanel, which waits for the keyboard to close before flipping the
     * panel if the keyboard is up.
     */
    static final class ToggleEmojiconPanelClick implements View.OnClickListener {
        final PostActivity activity;

        ToggleEmojiconPanelClick(PostActivity postActivity) {
            this.activity = postActivity;
        }

        @Override
        public void onClick(View view) {
            this.activity.toggleEmojiconPanel();
        }
    }

    /**
     * This is the only forwarder that passes the clicked view through, since onPostTopicClick
     * takes a View parameter.
     */
    static final class PostTopicClick implements View.OnClickListener {
        final PostActivity activity;

        PostTopicClick(PostActivity postActivity) {
            this.activity = postActivity;
        }

        @Override
        public void onClick(View view) {
            this.activity.onPostTopicClick(view);
        }
    }
}
