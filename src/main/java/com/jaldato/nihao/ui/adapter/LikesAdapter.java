/*
 * Lists unread likes in a RecyclerView. Each row shows the liker's avatar, VIP badge, name and
 * time, plus either the liked picture or the liked text. Likes accumulate through addLikes.
 * setFooterShown adds or removes one loading row after the last like, and that row is counted only
 * while at least one like exists. Each row holder forwards taps on the row and the avatar to this
 * adapter, through the model OnClickListener, with the adapter position. The adapter turns them
 * into a liker id or a content id for the OnLikesclickListener.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.NoReadLikesBean;
import com.jaldato.nihao.model.listener.OnClickListener;
import com.jaldato.nihao.ui.view.DateTextView;

import java.util.ArrayList;
import java.util.List;

public class LikesAdapter extends RecyclerView.Adapter implements OnClickListener {
    /**
     * These are view type ids. When the footer is shown it is always the last position.
     */
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_ITEM = 2;
    private final Context context;
    private final LayoutInflater inflater;
    private final RequestManager requestManager;
    private List<NoReadLikesBean.ResultEntity.RowsEntity> likes;
    private boolean footerShown = false;
    private final int avatarSize;
    private final int contentWidth;
    private OnLikesclickListener listener;

    public interface OnLikesclickListener {
        void clickHeadImg(int position);

        void clickItem(int position);
    }

    public LikesAdapter(Context context, RequestManager requestManager) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.requestManager = requestManager;
        likes = new ArrayList<>();
        avatarSize = context.getResources().getDimensionPixelSize(R.dimen.contact_head_img_size);
        contentWidth = context.getResources().getDimensionPixelSize(R.dimen.liked_pic_width);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer rows get the loading layout and a LoadViewHolder. Every other type gets a like
        // row with this adapter as its click target.
        if (viewType == TYPE_FOOTER) {
            final View itemView = inflater.inflate(R.layout.item_list_footer_loading, parent, false);
            return new LoadViewHolder(itemView);
        } else {
            final View itemView = LayoutInflater
                    .from(context).inflate(R.layout.item_likes_list, parent, false);
            return new LikeListHolder(itemView, this);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has no data to bind. Binding it as a like would read likes at index
        // likes.size(), one past the end.
        if (getItemViewType(position) == TYPE_ITEM) {
            bindLikeItem((LikeListHolder) holder, position);
        }
    }

    private void bindLikeItem(LikeListHolder holder, int position) {
        NoReadLikesBean.ResultEntity.RowsEntity likesBean = likes.get(position);
        // Avatars are centre-cropped to an avatarSize square and cached with
        // DiskCacheStrategy.ALL. The default male image is used as both placeholder and error
        // image.
        requestManager.load("http://www.media-server.example/" + likesBean.getCi_header_img())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(avatarSize, avatarSize)
                .placeholder(R.mipmap.ic_default_male)
                .error(R.mipmap.ic_default_male)
                .into(holder.mIvLikeHead);
        if (likesBean.getCi_type() == 2) {
            holder.mVIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mVIcon.setVisibility(View.GONE);
        }
        holder.mTvLikeName.setText(!TextUtils.isEmpty(likesBean.getCr_remark_name()) ?
                likesBean.getCr_remark_name() : likesBean.getCi_nikename());
        holder.mTvLikeTime.setText(likesBean.getPii_date());
        // A like with no picture URL shows its text instead. Both views get an explicit visibility
        // on every bind, so a text like bound into a holder that last showed a picture hides the
        // image.
        if (TextUtils.isEmpty(likesBean.getPicture_small_network_url())) {
            holder.mIvLikeContent.setVisibility(View.GONE);
            holder.mTvLikeContent.setVisibility(View.VISIBLE);
            holder.mTvLikeContent.setText(likesBean.getCd_info());
        } else {
            holder.mIvLikeContent.setVisibility(View.VISIBLE);
            holder.mTvLikeContent.setVisibility(View.GONE);
            requestManager.load("http://www.media-server.example/" + likesBean.getPicture_small_network_url())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(contentWidth, contentWidth)
                    .into(holder.mIvLikeContent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 likes and footerShown true, getItemCount is 4 and position 3 is the
        // footer. With footerShown false, positions 0 to 2 are all items.
        return (position == getItemCount() - 1 && footerShown) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        int count = likes.size();
        // An empty list reports zero rows even when footerShown is true, so a loading row never
        // appears alone.
        if (count > 0) {
            count = footerShown ? count + 1 : count;
        } else {
            count = 0;
        }
        return count;
    }

    public void addLikes(List<NoReadLikesBean.ResultEntity.RowsEntity> newLikes) {
        likes.addAll(newLikes);
        notifyDataSetChanged();
    }

    public void clear() {
        likes.clear();
    }

    public boolean isFooterShown() {
        return footerShown;
    }

    public void setFooterShown(boolean showFooter) {
        // A repeated call with the same value returns early, so no insert or remove notification
        // is sent twice.
        if (this.footerShown == showFooter) {
            return;
        }
        this.footerShown = showFooter;
        // With no likes the footer is not counted, so the flag is stored but no row change is
        // announced.
        if (likes.isEmpty()) {
            return;
        }
        if (showFooter) {
            // The footer sits at index likes.size(); for example, with 3 likes, position 3 is
            // inserted or removed.
            notifyItemInserted(likes.size());
        } else {
            notifyItemRemoved(likes.size());
        }
    }

    public class LikeListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(R.id.likes_head_iv)
        ImageView mIvLikeHead;

        @InjectView(R.id.bottom_v_icon)
        ImageView mVIcon;

        @InjectView(R.id.likes_name_tv)
        TextView mTvLikeName;

        @InjectView(R.id.likes_time_tv)
        DateTextView mTvLikeTime;

        @InjectView(R.id.like_content_iv)
        ImageView mIvLikeContent;

        @InjectView(R.id.like_content_tv)
        TextView mTvLikeContent;

        private OnClickListener listener;

        public LikeListHolder(View itemView, OnClickListener listener) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.inject(this, itemView);
            this.listener = listener;
            mIvLikeHead.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at tap time, not bind time, so the position reflects
            // later inserts and removals. A tap while the position is NO_POSITION, during a
            // pending layout, is dropped.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION){
                listener.onClick(v, position);
            }
        }
    }

    @Override
    public void onClick(View v, int position) {
        // The avatar id routes to clickHeadImg with the liker's ci_id. Any other view, including
        // the row itself, routes to clickItem with the content's cd_id. Both ids pass through
        // Integer.valueOf before reaching the listener.
        switch (v.getId()) {
            case R.id.likes_head_iv:
                if (listener != null){
                    listener.clickHeadImg(Integer.valueOf(likes.get(position).getCi_id()));
                }
                break;
            default:
                if (listener != null){
                    listener.clickItem(Integer.valueOf(likes.get(position).getCd_id()));
                }
                break;
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it bypass this adapter's
     * notifications.
     */
    public List<NoReadLikesBean.ResultEntity.RowsEntity> getLikes() {
        return likes;
    }

    public void setOnLikesClickListener(OnLikesclickListener listener) {
        this.listener = listener;
    }
}
