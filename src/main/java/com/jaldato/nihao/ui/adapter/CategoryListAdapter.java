/*
 * Feeds a RecyclerView with a list of merchants whose rows can grow page by page, with an optional
 * loading footer. The caller appends rows with appendRows and toggles the footer with
 * setFooterShown. getItemCount and getItemViewType both read the same footerShown flag, so the
 * footer always sits one past the last row. Each row holder sends its clicks back to this adapter
 * through OnClickListener. The adapter then turns the position into a merchant id and passes it to
 * the outside listener.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.RequestManager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.ListingMerchantsBean;
import com.jaldato.nihao.model.listener.OnClickListener;
import com.jaldato.nihao.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter implements OnClickListener {


    /**
     * View types returned by getItemViewType: the loading footer, or an ordinary merchant row.
     */
    public static final int TYPE_LOADING = 1;
    public static final int TYPE_ITEM = 2;

    private final Context context;

    /**
     * Backing data; positions 0 to size-1 map straight to rows, and the footer, when shown, takes
     * position size.
     */
    private ArrayList<ListingMerchantsBean.ResultEntity.RowsEntity> rows;

    private OnCategoryListItemClickListener itemClickListener;

    private final LayoutInflater inflater;

    /**
     * When true, one extra footer position is counted after the last row.
     */
    private boolean footerShown;

    private final RequestManager glide;

    private final String kilometersUnit;
    private final String meterUnit;

    private final DecimalFormat distanceFormat;


    public CategoryListAdapter(Context context, RequestManager glide) {
        this.context = context;
        rows = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.glide = glide;

        kilometersUnit = context.getResources().getString(R.string.kilometers);
        meterUnit = context.getResources().getString(R.string.meter);

        // The pattern ".0" keeps one fraction digit. For example, 1234 m becomes 1.234 km and
        // prints as "1.2".
        distanceFormat = new DecimalFormat(".0");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        // The footer gets match-parent width and wrap-content height, so it spans the list.
        if (viewType == TYPE_LOADING) {
            View view = inflater.inflate(R.layout.item_list_footer_loading, viewGroup, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            viewHolder = new LoadViewHolder(view);
        } else {
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_category_list, viewGroup, false);
            viewHolder = new RestaurantsLisViewHolder(contentView, this);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Footer holders need no data, so only merchant rows are bound.
        if (getItemViewType(position) == TYPE_ITEM) {
            bindRestaurantItem((RestaurantsLisViewHolder) viewHolder, position);
        }

    }


    private void bindRestaurantItem(RestaurantsLisViewHolder viewHolder, int position) {
        ListingMerchantsBean.ResultEntity.RowsEntity rowsEntity = rows.get(position);

        // The merchant id is stored on the row view as a tag.
        viewHolder.itemView.setTag(rowsEntity.getMhi_id());

        String imageUrl = "http://www.app-server.example/" + rowsEntity.getMhi_header_img();

        glide.load(imageUrl)
                .centerCrop()
                .placeholder(R.mipmap.img_picture_loading)
                .error(R.mipmap.img_picture_load_failed)
                .into(viewHolder.ivImage);

        // The VIP icon is hidden with INVISIBLE rather than GONE, so it keeps its space. It must
        // be set on both branches, because holders are reused between rows.
        if (rowsEntity.getMhi_is_auth() == 1) {
            viewHolder.ivVipIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivVipIcon.setVisibility(View.INVISIBLE);
        }

        viewHolder.tvTitle.setText(rowsEntity.getMhi_name());
        viewHolder.tvCity.setText(rowsEntity.getMhc_name());
        // The score is halved for the rating bar. A score of 8 becomes 4.0.
        float rating = rowsEntity.getMhs_score() / 2f;
        viewHolder.rbRatingBar.setRating(rating);

        SpannableString priceSpan = Utils.createPriceSpan(rowsEntity.getMhi_avg_money(), 20);
        viewHolder.tvPrice.setText(priceSpan);

        // The cast drops the fraction. For example, 999.7 becomes 999 and shows as "999" plus the
        // meter unit.
        int distance = (int) rowsEntity.getMhi_distance();

        // A distance of zero or less hides the label entirely.
        if (distance > 0) {
            viewHolder.tvDistance.setVisibility(View.VISIBLE);
            if (distance < 1000) {
                String distanceString = distance + meterUnit;
                viewHolder.tvDistance.setText(distanceString);
            } else {
                String distanceString = distanceFormat.format(distance / 1000f) + kilometersUnit;
                viewHolder.tvDistance.setText(distanceString);
            }
        } else {
            viewHolder.tvDistance.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last position, but only while footerShown is true; otherwise every
        // position is an item.
        if (position == getItemCount() - 1 && footerShown) return TYPE_LOADING;
        else return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return footerShown ? rows.size() + 1 : rows.size();
    }

    /**
     * Adds to the end of the existing rows and redraws the whole list.
     */
    public void appendRows(List<ListingMerchantsBean.ResultEntity.RowsEntity> newRows) {
        rows.addAll(newRows);

        notifyDataSetChanged();
    }

    /**
     * Only empties the list and sends no notification. The screen changes at the next notify, for
     * example the one from appendRows.
     */
    public void clearRows() {
        rows.clear();
    }

    public void setOnItemClickListener(OnCategoryListItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public boolean isFooterShown() {
        return footerShown;
    }

    /**
     * The footer's position equals rows.size(), so that index is where the insert or removal is
     * reported.
     */
    public void setFooterShown(boolean show) {
        footerShown = show;
        if (show) {
            notifyItemInserted(rows.size());
        } else {
            notifyItemRemoved(rows.size());
        }
    }

    /**
     * The position comes from the holder's getAdapterPosition. Only merchant rows register this
     * listener, so the position indexes rows.
     */
    @Override
    public void onClick(View v, int position) {
        if (itemClickListener != null) {
            int merchantId = rows.get(position).getMhi_id();
            itemClickListener.onItemClick(merchantId);
        }
    }

    /**
     * Holds one merchant row's views. ButterKnife fills them by id, and it forwards clicks with
     * the holder's current position.
     */
    public static class RestaurantsLisViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(R.id.restaurants_item_image_iv)
        ImageView ivImage;

        @InjectView(R.id.restaurants_item_title_tv)
        TextView tvTitle;

        @InjectView(R.id.restaurants_item_rating_bar)
        RatingBar rbRatingBar;

        @InjectView(R.id.restaurants_item_city_tv)
        TextView tvCity;

        @InjectView(R.id.restaurants_item_price_tv)
        TextView tvPrice;

        @InjectView(R.id.restaurants_item_distance_tv)
        TextView tvDistance;

        @InjectView(R.id.merchant_vip_bottom_icon)
        ImageView ivVipIcon;

        private OnClickListener listener;

        public RestaurantsLisViewHolder(View itemView, OnClickListener listener) {
            super(itemView);

            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Receives the id of the merchant whose row was tapped.
     */
    public interface OnCategoryListItemClickListener {
        void onItemClick(int merchantInfoId);
    }
}
