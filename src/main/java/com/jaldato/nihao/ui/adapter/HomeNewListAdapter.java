/*
 * Feeds a RecyclerView with home news rows, plus an optional loading footer at the end. addItems
 * appends rows, and setFooterShown adds or drops one extra last position, so the item count and
 * view types both depend on showFooter. Binding fills in the texts and the like state, and loads
 * up to three thumbnails through the Glide RequestManager. Row and image taps go from
 * NewsViewHolder to onClick(View, int), which passes the row to OnItemClickListener. Taps on the
 * like count go instead to StatusMutual.toggleLike, with the row stored as that view's tag.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.bean.gson.HomeNewsBean;
import com.jaldato.nihao.model.listener.OnClickListener;
import com.jaldato.nihao.utils.StatusMutual;

import java.util.ArrayList;
import java.util.List;

public class HomeNewListAdapter extends RecyclerView.Adapter implements View.OnClickListener, OnClickListener {

    /**
     * The news type is returned for every position except the last one while the footer is shown.
     */
    private static final int TYPE_NEWS = 1;
    private static final int TYPE_FOOTER = 2;
    private final LayoutInflater inflater;
    private final RequestManager requestManager;
    private List<HomeNewsBean.ResultEntity.RowsEntity> items;
    private final int imageWidth;
    private final int imageHeight;
    /**
     * When true, the adapter reports one position past the rows and renders it as the loading
     * footer.
     */
    private boolean showFooter = false;
    private final StatusMutual statusMutual;
    private final Drawable likedDrawable;
    private final Drawable normalLikedDrawable;
    private final int primaryColor;
    private OnItemClickListener itemClickListener;
    private final int textSecondaryColor;

    //最近绑定条目的第一张图片地址
    public static String lastImageUrl = "";

    /**
     * Resolves sizes, drawables and colours once, so binding a row only reuses them.
     */
    public HomeNewListAdapter(Context context, RequestManager requestManager) {
        this.inflater = LayoutInflater.from(context);
        this.requestManager = requestManager;
        this.items = new ArrayList<>();
        // These pixel sizes are passed to Glide's override, so thumbnails are decoded at the image
        // slot's size.
        this.imageWidth = context.getResources().getDimensionPixelSize(
                R.dimen.home_news_image_width);
        this.imageHeight = context.getResources().getDimensionPixelSize(
                R.dimen.home_news_image_height);
        this.likedDrawable = context.getResources().getDrawable(R.mipmap.ic_status_liked);
        this.normalLikedDrawable = context.getResources().getDrawable(R.mipmap.ic_status_normal_liked);
        this.primaryColor = context.getResources().getColor(R.color.colorPrimary);
        this.textSecondaryColor = context.getResources().getColor(R.color.textSecondary);
        this.statusMutual = new StatusMutual();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_NEWS) {
            View view = inflater.inflate(R.layout.item_home_news, parent, false);
            // The holder gets the adapter as its row and image click listener. The like count is
            // wired separately to the adapter's single-argument onClick.
            holder = new NewsViewHolder(view, this);
            ((NewsViewHolder) holder).tvZanNum.setOnClickListener(this);
        } else {
            // Any type other than news gets the footer layout.
            View view = inflater.inflate(R.layout.item_list_footer_loading, parent, false);
            holder = new LoadViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders have nothing to bind, so only news rows go further.
        int type = getItemViewType(position);
        if (type == TYPE_NEWS) {
            NewsViewHolder vh = (NewsViewHolder) holder;
            bindNewsViewHolder(vh, position);
        }
    }

    /**
     * Only news positions reach here, so position is below items.size().
     */
    private void bindNewsViewHolder(NewsViewHolder holder, int position) {
        HomeNewsBean.ResultEntity.RowsEntity item = items.get(position);
        //基本信息填充
        holder.tvTitle.setText(item.getNi_title());
        holder.tvDescribe.setText(item.getNi_introduction());
        holder.tvCommentNum.setText(String.valueOf(item.getNi_sum_cmi_count()));
        holder.tvCreateTime.setText(item.getNi_date());
        holder.tvViewsNum.setText(item.getNi_look_count() + "");
        // A praise flag of 1 shows the liked icon and primary colour. Any other value shows the
        // normal icon and secondary text colour.
        if (item.getPii_is_praise() == 1) {
            //已经点赞
            holder.tvZanNum.setCompoundDrawablesWithIntrinsicBounds(likedDrawable, null, null, null);
            holder.tvZanNum.setTextColor(primaryColor);
        } else {
            holder.tvZanNum.setCompoundDrawablesWithIntrinsicBounds(normalLikedDrawable, null, null, null);
            holder.tvZanNum.setTextColor(textSecondaryColor);
        }
        holder.tvZanNum.setText(String.valueOf(item.getNi_sum_pii_count()));
        // The tag carries the bound row on the view that onClick passes to toggleLike.
        holder.tvZanNum.setTag(item);
        //图片填充
        List<Pictures> imageList = item.getPictures();
        // size is the smaller of the picture count and the slot count. For example, 5 pictures
        // with 3 slots gives 3, and 2 pictures gives 2.
        int length = holder.imageViews.length;
        int size;
        if (imageList.size() > length) {
            size = length;
        } else {
            size = imageList.size();
        }
        // A row with no pictures hides the whole image strip.
        if (size > 0) {
            holder.llImageParentView.setVisibility(View.VISIBLE);
        } else {
            holder.llImageParentView.setVisibility(View.GONE);
        }
        // The loop runs over every slot, so a recycled holder also resets the unused slots. With 2
        // pictures, slots 0 and 1 load and slot 2 goes INVISIBLE, which keeps its space.
        for (int i = 0; i < length; i++) {
            if (i < size) {
                holder.imageViews[i].setVisibility(View.VISIBLE);
                // Loads as a bitmap cached on disk, resized to the slot and centre-cropped, with
                // placeholder and failure images.
                requestManager
                        .load("http://images.example/" + imageList.get(i).getPicture_small_network_url())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(imageWidth, imageHeight)
                        .centerCrop()
                        .placeholder(R.mipmap.img_picture_loading)
                        .error(R.mipmap.img_picture_load_failed)
                        .into(holder.imageViews[i]);

                // Only slot 0 writes lastImageUrl, so it holds the first image of the most
                // recently bound row that has pictures. Rows without pictures leave it unchanged.
                if (i == 0){
                    lastImageUrl = "http://images.example/" + imageList.get(i).getPicture_small_network_url();
                }
            } else {
                holder.imageViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return showFooter ? items.size() + 1 : items.size();
    }

    /**
     * Returns the backing list itself, so callers see and change the adapter's data.
     */
    public List<HomeNewsBean.ResultEntity.RowsEntity> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 rows and the footer on, the count is 11 and position 10 is the footer.
        return showFooter && position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_NEWS;
    }

    /**
     * A full refresh follows, so every visible row is bound again.
     */
    public void addItems(List<HomeNewsBean.ResultEntity.RowsEntity> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the like count id is handled here; clicks on other ids do nothing.
        switch (v.getId()) {
            case R.id.home_news_zan_num_tv:
                statusMutual.toggleLike(v);
                break;
        }
    }

    public void clear() {
        items.clear();
    }

    /**
     * The footer always sits right after the last row, so items.size() is its position both when
     * it is inserted and when it is removed. With 10 rows, that is position 10.
     */
    public void setFooterShown(boolean show) {
        showFooter = show;
        if (show) {
            notifyItemInserted(items.size());
        } else {
            notifyItemRemoved(items.size());
        }
    }

    public boolean isFooterShown() {
        return showFooter;
    }

    @Override
    public void onClick(View v, int position) {
        // Needs a listener and a real row position. A position of -1 from getAdapterPosition, or
        // the footer position, is ignored.
        if (itemClickListener != null && (position >= 0 && position < items.size())) {
            HomeNewsBean.ResultEntity.RowsEntity bindItem = items.get(position);
            switch (v.getId()) {
                // The three image ids map to indexes 0, 1 and 2, the same order as the injected
                // array. Any other view, such as the row root, counts as a whole-row click.
                case R.id.home_news_image_first_iv:
                    itemClickListener.onClickImage(0, bindItem.getPictures());
                    break;
                case R.id.home_news_image_second_iv:
                    itemClickListener.onClickImage(1, bindItem.getPictures());
                    break;
                case R.id.home_news_image_thirdly_iv:
                    itemClickListener.onClickImage(2, bindItem.getPictures());
                    break;
                default:
                    itemClickListener.onItemClick(bindItem, position);
                    break;
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Holds one news row's views and sends taps on the row and on each image to the adapter with
     * the holder's current position.
     */
    static class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(R.id.home_news_image_list_ll)
        LinearLayout llImageParentView;
        @InjectView(R.id.home_news_title_tv)
        TextView tvTitle;
        @InjectView(R.id.home_news_describe_tv)
        TextView tvDescribe;
        @InjectView(R.id.home_news_zan_num_tv)
        TextView tvZanNum;
        @InjectView(R.id.home_news_comment_num_tv)
        TextView tvCommentNum;
        @InjectView(R.id.home_news_create_time_tv)
        TextView tvCreateTime;
        @InjectView(R.id.home_news_views_tv)
        TextView tvViewsNum;
        @InjectViews({R.id.home_news_image_first_iv, R.id.home_news_image_second_iv,
                R.id.home_news_image_thirdly_iv})
        ImageView[] imageViews;

        private OnClickListener clickListener;

        /**
         * ButterKnife.inject must run before the loop, because it is what fills imageViews.
         */
        public NewsViewHolder(View view, OnClickListener listener) {
            super(view);
            ButterKnife.inject(this, view);
            view.setOnClickListener(this);
            for (ImageView imageView : imageViews) {
                imageView.setOnClickListener(this);
            }
            clickListener = listener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be -1 while the holder is not bound to a row. The adapter's
            // range check drops that case.
            if (clickListener != null) {
                clickListener.onClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * image callbacks pass the tapped slot index and the row's full picture list. Row callbacks
     * pass the row and its adapter position.
     */
    public interface OnItemClickListener {
        void onClickImage(int position, List<Pictures> pictures);

        void onItemClick(HomeNewsBean.ResultEntity.RowsEntity bean, int position);
    }
}
