/*
 * Supplies a list widget with rows of recommended merchants. Each row shows a header image loaded
 * through Glide, an icon for authenticated merchants, the name, an average-spending text and a
 * formatted distance. A row is inflated once and then reused: its ViewHolder is stored as the
 * view's tag, and getView rebinds every field on each call. Callers fill the list with
 * addMerchants and empty it with clearMerchants, and both notify the widget. A caller may register
 * an OnItemClickListener, which receives the merchant id when the header image is tapped.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.MerchantBean;
import com.jaldato.nihao.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RecommendedMerchantsAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the backing list in display order; the positions passed to getItem and getView index
     * straight into it. It starts empty and changes only through addMerchants and clearMerchants.
     */
    private ArrayList<MerchantBean.Result.MerchantData> merchants;
    /**
     * A single Glide request manager, tied to the constructor's context, is reused for every row.
     */
    private final RequestManager glide;
    private final String kilometersUnit;
    private final String meterUnit;

    /**
     * The pattern ".0" keeps exactly one decimal digit and is used only for kilometre values.
     */
    private final DecimalFormat distanceFormat;

    public RecommendedMerchantsAdapter(Context context) {
        this.context = context;
        merchants = new ArrayList<>();
        glide = Glide.with(context);
        kilometersUnit = context.getResources().getString(R.string.kilometers);
        meterUnit = context.getResources().getString(R.string.meter);
        distanceFormat = new DecimalFormat(".0");
    }

    @Override
    public int getCount() {
        return merchants.size();
    }

    @Override
    public Object getItem(int i) {
        return merchants.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id refers to a different merchant once the list is
        // cleared and refilled.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to reuse, so one is inflated and its holder is
        // kept in the tag to skip the id lookups next time. A reused row still shows what the
        // previous merchant set, which is why each value below is set in every branch.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_merchant_new, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MerchantBean.Result.MerchantData data = merchants.get(position);
        glide.load("http://www.images.example/" + data.getMhi_header_img())
                .centerCrop()
                .placeholder(R.mipmap.img_picture_loading)
                .error(R.mipmap.img_picture_load_failed)
                .into(viewHolder.merchantBgImageLarge);
        // Only an is_auth value of 1 shows the icon. Any other value uses INVISIBLE, which keeps
        // the icon's space in the layout, unlike the GONE used for distance.
        switch (data.getMhi_is_auth()) {
            case 1:
                viewHolder.merchantVipIcon.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.merchantVipIcon.setVisibility(View.INVISIBLE);
                break;
        }
        viewHolder.merchantName.setText(data.getMhi_name());
        final SpannableString consumption = Utils.formatConsumption(data.getMhi_avg_money(), 24);
        viewHolder.merchantConsumption.setText(consumption);
        // The int cast drops any fraction, so a value below 1 becomes 0 and the distance view is
        // hidden. From 1000 up the value is shown in kilometres with one decimal: for example,
        // 1500 becomes "1.5" followed by the kilometre string, while 800 stays "800" followed by
        // the metre string.
        int distance = (int) data.getMhi_distance();
        if (distance > 0) {
            String distanceInfo = null;
            if (distance >= 1000) {
                distanceInfo = distanceFormat.format(distance / 1000f) + kilometersUnit;
            } else {
                distanceInfo = distance + meterUnit;
            }
            viewHolder.merchantDistance.setText(distanceInfo);
            viewHolder.merchantDistance.setVisibility(View.VISIBLE);
        } else {
            viewHolder.merchantDistance.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so that it captures this row's data. If the old one
        // were kept, a reused row would report the id of the merchant it showed before. Taps do
        // nothing while no OnItemClickListener is set.
        viewHolder.merchantBgImageLarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(data.getMhi_id());
            }
        });

        return convertView;
    }

    /**
     * Appends to the end, so existing positions keep their merchants; duplicates are not filtered.
     */
    public void addMerchants(List<MerchantBean.Result.MerchantData> merchants) {
        this.merchants.addAll(merchants);
        this.notifyDataSetChanged();
    }

    /**
     * Empties the list and notifies the ListView.
     */
    public void clearMerchants() {
        merchants.clear();
        this.notifyDataSetChanged();
    }

    public static class ViewHolder {
        @InjectView(R.id.recommended_merchant_background)
        ImageView merchantBgImageLarge;

        @InjectView(R.id.merchant_vip_top_icon)
        ImageView merchantVipIcon;

        @InjectView(R.id.merchant_name)
        TextView merchantName;

        @InjectView(R.id.merchant_distance)
        TextView merchantDistance;

        @InjectView(R.id.merchant_consumption)
        TextView merchantConsumption;

        public ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

    /**
     * The listener is read at click time, so setting it after rows are bound still takes effect.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        public void onItemClick(int id);
    }
}
