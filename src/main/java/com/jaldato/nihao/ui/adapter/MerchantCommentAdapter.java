/*
 * Lists the comments on a merchant's details page, with an optional loading footer after the last
 * comment. Rows reuse BusinessDetailsAdapter's CommentViewHolder. Clicks on the avatar, the
 * thumbnails and the picture-count label all reach this adapter's single onClick, which identifies
 * the view by id and reads the data stored in its tag during binding. onClick then forwards the
 * event to the listener set through setOnItemChildClickListener. Comments arrive through
 * addComments, and setLoadMore adds or removes the footer row at the end.
 */
package com.jaldato.nihao.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.Pictures;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家详情评论列表
 */
public class MerchantCommentAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private static final int VIEW_TYPE_COMMENT = 0x001;
    private static final int VIEW_TYPE_FOOTER = 0x002;

    private final LayoutInflater inflater;
    /**
     * This Glide request manager is created once from the activity and reused for every avatar and
     * thumbnail load.
     */
    private final RequestManager requestManager;
    private List<Comment> comments;

    /**
     * The pixel size is read once from resources, and avatar bitmaps are decoded at this square
     * size.
     */
    private final int avatarSize;

    private boolean loadMore;
    /**
     * This stays null until setOnItemChildClickListener is called; until then onClick ignores
     * every tap.
     */
    private BusinessDetailsAdapter.OnItemChildClickListener itemChildClickListener;

    public MerchantCommentAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        requestManager = Glide.with(activity);
        avatarSize = activity.getResources().getDimensionPixelSize(R.dimen.status_user_avatar_size);
        comments = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_COMMENT) {
            final View view = inflater.inflate(R.layout.item_business_comment, parent, false);
            final BusinessDetailsAdapter.CommentViewHolder commentViewHolder = new BusinessDetailsAdapter.CommentViewHolder(view);
            holder = commentViewHolder;

            // Listeners are attached once per created holder, not on each bind. Binding only
            // rewrites the tags, so a recycled view always reports the comment it currently shows.
            for (ImageView commentImage : commentViewHolder.commentImages) {
                commentImage.setOnClickListener(this);
            }
            commentViewHolder.tvImageTotal.setOnClickListener(this);
            commentViewHolder.mIvAvatar.setOnClickListener(this);
        } else {
            View view = inflater.inflate(R.layout.item_list_footer_loading, parent, false);
            holder = new LoadViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == VIEW_TYPE_COMMENT) {
            final BusinessDetailsAdapter.CommentViewHolder commentHolder = (BusinessDetailsAdapter.CommentViewHolder) holder;
            final Comment comment = comments.get(position);

            // The avatar tag is the comment's ci_id, which onClick casts back to int for
            // onAvatarClick.
            commentHolder.mIvAvatar.setTag(comment.getCi_id());

            requestManager.load("http://www.images.example/"+comment.getCi_header_img())
                    .asBitmap()
                    .placeholder(R.mipmap.img_picture_loading_rectangle)
                    .error(R.mipmap.img_picture_load_failed_rectangle)
                    .override(avatarSize, avatarSize)
                    .centerCrop()
                    .into(commentHolder.mIvAvatar);
            commentHolder.mTvName.setText(comment.getCi_nikename());
            commentHolder.mTvContent.setText(comment.getCmi_info());
            commentHolder.tvDate.setText(comment.getCmi_date());
            // Casting to float before halving keeps half stars, so a score of 7 shows 3.5.
            commentHolder.mBusinessDetailsHeaderRatingBar.setRating((float)comment.getMerchantsScore().getMhs_score()/2);

            // Each branch sets visibility on every thumbnail and on the label. This stops a
            // recycled holder from keeping pictures from its previous comment.
            if (comment.getPictures() != null && comment.getPictures().size() > 0) {
                commentHolder.mLlImageParent.setVisibility(View.VISIBLE);
                final int imageCount = comment.getPictures().size();
                for (int i = 0; i < commentHolder.commentImages.length; i++) {
                    if (i < imageCount) {
                        // With more than four pictures, slot index 3 is hidden and tvImageTotal
                        // takes its place. For example, 6 pictures show pictures 0 to 2 in slots 0
                        // to 2, hide slot 3, and label the total "Max\n6P".
                        if (imageCount > 4 && i == 3) {
                            commentHolder.commentImages[i].setVisibility(View.GONE);
                        } else {
                            // Every visible thumbnail carries the whole picture list, which
                            // onClick pairs with that slot's fixed index.
                            commentHolder.commentImages[i].setTag(comment.getPictures());
                            commentHolder.commentImages[i].setVisibility(View.VISIBLE);
                            requestManager.load("http://www.images.example/"+comment.getPictures().get(i).getPicture_small_network_url())
                                    .asBitmap()
                                    .centerCrop()
                                    .into(commentHolder.commentImages[i]);
                        }
                    } else {
                        // Slots past the picture count are hidden, so 2 pictures hide every slot
                        // from index 2 on.
                        commentHolder.commentImages[i].setVisibility(View.GONE);
                    }
                }

                if (imageCount > 4) {
                    // The label's tag is set only here, when there are more than four pictures,
                    // and onMoreCommentImageClick receives this list.
                    commentHolder.tvImageTotal.setTag(comment.getPictures());
                    commentHolder.tvImageTotal.setVisibility(View.VISIBLE);
                    commentHolder.tvImageTotal.setText("Max\n" + imageCount + "P");
                } else {
                    commentHolder.tvImageTotal.setVisibility(View.GONE);
                }
            } else {
                commentHolder.mLlImageParent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This appends to the existing list and redraws every row through notifyDataSetChanged.
     */
    public void addComments(List<Comment> comments) {
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    public void clearComments() {
        // This empties the list without notifying the RecyclerView, so the caller must trigger a
        // refresh afterwards.
        comments.clear();
    }

    @Override
    public int getItemCount() {
        return loadMore ? comments.size()+1 : comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 comments and loadMore set, the count is 4, so position 3 is the
        // footer.
        return loadMore && (position == getItemCount()-1) ? VIEW_TYPE_FOOTER : VIEW_TYPE_COMMENT;
    }

    /**
     * The flag changes before notifying so the reported count matches. comments.size() is the
     * footer's index both when it is inserted and when it is removed.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
        if(loadMore){
            notifyItemInserted(comments.size());
        }else{
            notifyItemRemoved(comments.size());
        }
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    @Override
    public void onClick(View v) {
        if(itemChildClickListener != null) {
            // ivCommentImage1 through ivCommentImage4 pass the fixed indexes 0 to 3; ids without a
            // case are ignored.
            switch (v.getId()) {
                case R.id.ivAvatar:
                    itemChildClickListener.onAvatarClick((int)v.getTag());
                    break;
                case R.id.ivCommentImage1:
                    itemChildClickListener.onCommentImageClick(0, (List<Pictures>) v.getTag());
                    break;
                case R.id.ivCommentImage2:
                    itemChildClickListener.onCommentImageClick(1, (List<Pictures>) v.getTag());
                    break;
                case R.id.ivCommentImage3:
                    itemChildClickListener.onCommentImageClick(2, (List<Pictures>) v.getTag());
                    break;
                case R.id.ivCommentImage4:
                    itemChildClickListener.onCommentImageClick(3, (List<Pictures>) v.getTag());
                    break;
                case R.id.tvImageTotal:
                    itemChildClickListener.onMoreCommentImageClick((List<Pictures>) v.getTag());
                    break;
            }
        }
    }

    public void setOnItemChildClickListener(BusinessDetailsAdapter.OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

}
