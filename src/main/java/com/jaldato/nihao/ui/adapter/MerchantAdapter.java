/*
 * Shows recommended merchants in a RecyclerView, optionally followed by a loading footer row. The
 * adapter keeps the row list taken from the MerchantBean passed to the constructor, then grows it
 * with appendMerchants or empties it with clearMerchants. getItemCount and getItemViewType both
 * read the loadMore flag. When setLoadMore(true) is called, one extra position past the last
 * merchant becomes the footer: onCreateViewHolder gives it a LoadViewHolder and onBindViewHolder
 * leaves it unbound. Tapping a merchant row opens BusinessDetailsActivity with that merchant's id.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.MerchantBean;
import com.jaldato.nihao.model.listener.OnClickListener;
import com.jaldato.nihao.ui.activity.BusinessDetailsActivity;
import com.jaldato.nihao.utils.MyLog;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 推荐商家adapter
 */
public class MerchantAdapter extends RecyclerView.Adapter implements OnClickListener {

    private Context context;

    /**
     * This is the list object returned by getRows, and appendMerchants and clearMerchants change
     * it in place, so it must be mutable.
     */
    private List<MerchantBean.Result.MerchantData> merchants;

    public MerchantAdapter(Context context, MerchantBean response) {
        this.context = context;
        this.merchants = response.getResult().getRows();
    }


    public static final int VIEW_TYPE_FOOTER = 1;
    public static final int VIEW_TYPE_ITEM = 2;

    /**
     * When true, getItemCount reports one more row than merchants holds, and that last row is the
     * footer.
     */
    private boolean loadMore;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType ==VIEW_TYPE_FOOTER) {
            MyLog.e("TAG", "xxxxxxxxxxxx");
            // The view is inflated without a parent, so the root's XML layout params are not
            // applied; they are set by hand to fill the width and wrap the height.
            View view = LayoutInflater.from(context).inflate(R.layout.item_list_footer_loading, null,false);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            viewHolder = new LoadViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recommended_merchant, null,false);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            viewHolder = new MyViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Footer positions have nothing to bind, so only merchant rows reach bindItem. This keeps
        // merchants.get from being called with the footer index, which equals merchants.size().
        if(getItemViewType(position) == VIEW_TYPE_ITEM) {
            bindItem((MyViewHolder)viewHolder, position);
        }
    }

    public void bindItem(MyViewHolder viewHolder, int position){
        if (viewHolder instanceof MyViewHolder) {
            MerchantBean.Result.MerchantData merchantData = merchants.get(position);
            viewHolder.holdText.setText(merchantData.getMhc_name());
            viewHolder.titleText.setText(merchantData.getMhi_name());
            // The score is halved for the star bar, so a score of 8 shows 4 stars.
            viewHolder.ratingBar.setRating(merchantData.getMhs_score()/2);
            // The pattern always prints two decimals, so 850 becomes "850.00".
            DecimalFormat df = new DecimalFormat("######0.00");
            // An auth flag of 1 shows the badge. Any other value hides it but keeps its space, and
            // setting both cases resets recycled holders.
            if(merchantData.getMhi_is_auth() == 1) {
                viewHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vipIcon.setVisibility(View.INVISIBLE);
            }
            // Only distances above 1000 are divided by 1000 and labelled km; exactly 1000 stays in
            // metres as "1000.00m".
            if(merchantData.getMhi_distance() > 1000){
                viewHolder.distanceText.setText(df.format(merchantData.getMhi_distance()/1000)+"km");
            }else{
                viewHolder.distanceText.setText(df.format(merchantData.getMhi_distance())+"m");
            }
            // The text is built from the currency string, a space, the average money, then the
            // suffix string.
            viewHolder.moneyText.setText(context.getString(R.string.rmb) + " " + merchantData.getMhi_avg_money() + context.getString(R.string.mechant_item_moeny));

            // Glide shows a loading placeholder, swaps in another image on error, and center-crops
            // the header picture into the background view.
            Glide.with(context)
                    .load("http://www.images.example/" + merchantData.getMhi_header_img())
                    .placeholder(R.mipmap.img_picture_loading)
                    .error(R.mipmap.img_picture_loading_rectangle)
                    .centerCrop()
                    .into(viewHolder.backgroundImage);
            viewHolder.backgroundImage.setTag(merchantData.getMhi_id());
        }
    }

    /**
     * This adds the rows to the end and redraws every row through notifyDataSetChanged.
     */
    public void appendMerchants(List<MerchantBean.Result.MerchantData> merchantDatas) {
        merchants.addAll(merchantDatas);
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // For example, with 5 merchants and loadMore set, the count is 6, so position 5 is the
        // footer and positions 0 to 4 are merchants.
        if((position + 1 == getItemCount()) && loadMore)
            return VIEW_TYPE_FOOTER;
        else
            return VIEW_TYPE_ITEM;
    }

    //设置Footer显示加载中圈圈
    public void setLoadMore(boolean visible) {
        // The flag is set before notifying, so the count the RecyclerView reads already includes
        // or excludes the footer. merchants.size() is the footer's index.
        this.loadMore = visible;
        if (visible) {
            notifyItemInserted(merchants.size());
        } else {
            notifyItemRemoved(merchants.size());

        }
    }

    @Override
    public int getItemCount() {
        return loadMore ? merchants.size()+1 : merchants.size();
    }

    @Override
    public void onClick(View v, int position) {

    }

    /**
     * This empties the list without notifying the RecyclerView, so the caller must refresh it, for
     * example through a later appendMerchants.
     */
    public void clearMerchants() {
        merchants.clear();
    }

    /**
     * Holds one merchant row; the whole item view is its click target.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView backgroundImage;
        TextView  holdText;
        TextView  titleText;
        RatingBar ratingBar;
        TextView  distanceText;
        TextView  moneyText;
        ImageView vipIcon;


        public MyViewHolder(View itemView) {
            super(itemView);
            bindViews();
            itemView.setOnClickListener(this);
        }

        /**
         * 绑定控件
         */
        private void bindViews() {
            backgroundImage = (ImageView)itemView.findViewById(R.id.recommended_merchant_background);
            holdText        = (TextView)itemView.findViewById(R.id.recommended_merchant_hold);
            titleText       = (TextView)itemView.findViewById(R.id.recommended_buttom_title);
            ratingBar       = (RatingBar)itemView.findViewById(R.id.recommended_ratingbar);
            distanceText    = (TextView)itemView.findViewById(R.id.recommended_buttom_distance);
            moneyText       = (TextView)itemView.findViewById(R.id.recommended_buttom_moeny);
            vipIcon         = (ImageView)itemView.findViewById(R.id.merchant_vip_top_icon);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition maps the tapped row back to merchants, and that merchant's id is
            // passed to BusinessDetailsActivity.launch.
            BusinessDetailsActivity.launch(context, merchants.get(getLayoutPosition()).getMhi_id());
        }
    }
}
