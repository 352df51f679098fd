/*
 * Displays comment cards in a RecyclerView. Each card shows the merchant tag and name, the
 * commentator's avatar, name, VIP badge and rating, the comment text, and up to four thumbnails.
 * Comments accumulate in an internal list through addComments and are emptied by clear; both
 * trigger a full refresh. Images load through one Glide RequestManager tied to the activity given
 * to the constructor. Taps on the merchant name, a thumbnail or the picture-count badge go to the
 * listener from setChildClickListener. Only rows bound while that listener is set get handlers.
 */
package com.jaldato.nihao.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.Pictures;

import java.util.ArrayList;
import java.util.List;

public class LatestCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private final Context context;
    private final RequestManager requestManager;
    private final List<Comment> comments;
    /**
     * This is the avatar edge length in pixels, read once from resources. Avatars are requested as
     * square bitmaps of this size.
     */
    private final int avatarSize;

    OnCommentItemChildClickListener childClickListener;

    /**
     * When this flag is true, getItemViewType reports the last comment's row as TYPE_FOOTER. The
     * flag does not add a row to getItemCount.
     */
    private boolean footerShown;

    public LatestCommentAdapter(Activity context) {
        this.context = context;
        // Glide.with on an Activity ties the requests to that activity's lifecycle, which is why
        // the constructor takes an Activity.
        this.requestManager = Glide.with(context);
        this.comments = new ArrayList<>();
        avatarSize = context.getResources().getDimensionPixelSize(R.dimen.latest_comment_avatar_size);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_latest_comment, parent, false);
        return new LatestCommentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // With no comments the method returns before indexing, so the holder is left untouched.
        if (this.comments == null ||
                this.comments.size() == 0) {
            return;
        }
        final Comment comment = this.comments.get(position);
        Log.e("WTF---->", "当前位置是 " + position);

        LatestCommentViewHolder latestHolder = (LatestCommentViewHolder) holder;

        // Only the first card hides its top gap, so the list starts flush and every later card is
        // separated from the one above.
        if (position == 0) {
            latestHolder.mGapView.setVisibility(View.GONE);
        } else {
            latestHolder.mGapView.setVisibility(View.VISIBLE);
        }

        latestHolder.mTagName.setText(comment.getMerchantInfo().getMhc_name());
        latestHolder.mMerchantName.setText(comment.getMerchantInfo().getMhi_name());
        latestHolder
                .mDisplayName
                .setText(!TextUtils.isEmpty(comment.getCr_remark_name()) ? comment.getCr_remark_name() :
                        comment.getCi_nikename());
        // The merchant score is halved for the rating bar; for example, a score of 7 shows as 3.5.
        latestHolder.mRatingBar.setRating(comment.getMerchantsScore().getMhs_score() / 2F);
        latestHolder.mCommentTime.setText(comment.getCmi_date());
        latestHolder.mCommentContent.setText(comment.getCmi_info());
        latestHolder.mAvatar.setTag(comment.getCi_id());
        requestManager
                .load("http://www.media-server.example/" + comment.getCi_header_img())
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.latest_comment_header_default)
                .error(R.mipmap.latest_comment_header_failed)
                .override(avatarSize, avatarSize)
                .into(latestHolder.mAvatar);
        // The VIP badge shows only for commentator type 2. Both branches set visibility because a
        // recycled holder may still show the badge from an earlier comment.
        if (comment.getCi_type() == 2) {
            latestHolder.mVipIcon.setVisibility(View.VISIBLE);
        } else {
            latestHolder.mVipIcon.setVisibility(View.GONE);
        }
        int loadedPicsNumber;
        // 加载图
        if ((comment.getPictures() != null) && (comment.getPictures().size() > 0)) {
            latestHolder.mImageContainer.setVisibility(View.VISIBLE);
            loadedPicsNumber = comment.getPictures().size();
            // With more than four pictures, the badge shows the real total and only the first four
            // are loaded. For example, 6 pictures give the text "Max\n6P" and set loadedPicsNumber
            // to 4.
            if (loadedPicsNumber > 4) {
                latestHolder.mTotalImages.setText("Max\n" + loadedPicsNumber + "P");
                latestHolder.mTotalImages.setVisibility(View.VISIBLE);
                loadedPicsNumber = 4;
            } else {
                latestHolder.mTotalImages.setVisibility(View.GONE);
            }

            for (int i = 0; i < loadedPicsNumber; i++) {
                requestManager
                        .load("http://www.media-server.example/" + comment.getPictures().get(i).getPicture_small_network_url())
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.mipmap.latest_comment_header_default)
                        .error(R.mipmap.latest_comment_header_failed)
                        .into(latestHolder.imageViews[i]);
                latestHolder.imageViews[i].setVisibility(View.VISIBLE);
            }

            // Slots beyond the loaded count become INVISIBLE rather than GONE, so they still take
            // their space in the four-slot layout. For example, 2 pictures leave slots 2 and 3
            // invisible.
            if (loadedPicsNumber > 0 && loadedPicsNumber < 4) {
                for (int i = loadedPicsNumber; i < 4; i++) {
                    latestHolder.imageViews[i].setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Setting loadedPicsNumber to 0 here means no thumbnail handlers are attached below.
            latestHolder.mImageContainer.setVisibility(View.GONE);
            loadedPicsNumber = 0;
        }

        // 点击事件
        if (childClickListener != null) {

            latestHolder
                    .mMerchantName
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            childClickListener.onMerchantNameClick(comment.getMerchantInfo().getMhi_id());
                        }
                    });

            if (loadedPicsNumber > 0) {
                for (int i = 0; i < loadedPicsNumber; i++) {
                    // index is a final copy of i, so each handler reports its own slot, 0 to 3,
                    // together with the comment's full picture list.
                    final int index = i;
                    latestHolder
                            .imageViews[i]
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    childClickListener.onCommentPicsClick(index, comment.getPictures());
                                }
                            });
                }
            }

            // This handler is attached whatever the picture count, but the badge only takes taps
            // while visible. The branch above makes it visible only for cards with more than four
            // pictures.
            latestHolder
                    .mTotalImages
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            childClickListener.onTotalImagesClick(comment.getPictures());
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 10 comments and footerShown true, position 9 reports TYPE_FOOTER.
        // onCreateViewHolder ignores viewType, so that row still gets a comment card.
        return footerShown && position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    public void setChildClickListener(OnCommentItemChildClickListener listener) {
        this.childClickListener = listener;
    }

    public void setFooterShown(boolean showFooter) {
        this.footerShown = showFooter;
        // The footer takes the last row's position, so either way that row changes its type.
        if (footerShown) {
            notifyItemChanged(comments.size() - 1);
        } else {
            notifyItemChanged(comments.size() - 1);
        }
    }

    public void addComments(List<Comment> newComments) {
        // New comments are appended after the existing ones, so later pages go at the end, and
        // notifyDataSetChanged rebinds every row.
        comments.addAll(newComments);
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the list and notifies, as in addComments.
        comments.clear();
        notifyDataSetChanged();
    }

    public boolean isFooterShown() {
        return footerShown;
    }

    public static class LatestCommentViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.latest_comment_head_gap_view)
        View mGapView;

        @InjectView(R.id.latest_comment_tag_name)
        TextView mTagName;

        @InjectView(R.id.latest_comment_merchant_name)
        TextView mMerchantName;

        @InjectView(R.id.latest_comment_commentator_header_image)
        ImageView mAvatar;

        @InjectView(R.id.bottom_v_icon)
        ImageView mVipIcon;

        @InjectView(R.id.latest_comment_rating_bar)
        RatingBar mRatingBar;

        @InjectView(R.id.latest_comment_commentator_display_name)
        TextView mDisplayName;

        @InjectView(R.id.latest_comment_comment_time)
        TextView mCommentTime;

        @InjectView(R.id.latest_comment_comment_content)
        TextView mCommentContent;

        @InjectView(R.id.latest_comment_images_container)
        RelativeLayout mImageContainer;

        @InjectViews({
                R.id.latest_comment_images_01,
                R.id.latest_comment_images_02,
                R.id.latest_comment_images_03,
                R.id.latest_comment_images_04})
        ImageView[] imageViews;

        @InjectView(R.id.latest_comment_images_total_num)
        TextView mTotalImages;

        public LatestCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Receives taps on a card's child views. A thumbnail reports its slot index with the comment's
     * picture list, the count badge reports the same list, and the merchant name reports the
     * merchant id.
     */
    public interface OnCommentItemChildClickListener {
        public void onCommentPicsClick(int position, List<Pictures> upLoadPics);

        public void onTotalImagesClick(List<Pictures> pictures);

        public void onMerchantNameClick(int mhi_id);
    }
}
