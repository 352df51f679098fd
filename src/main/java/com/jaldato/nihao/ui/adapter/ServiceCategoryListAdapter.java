/*
 * Shows service categories as image rows that start empty and grow through addItems. getView loads
 * each category's image from its stored path and wires a tap on the image to the listener given to
 * setOnItemClickListener, passing the row position with the category id and name.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.ListingCategoryListBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceCategoryListAdapter extends BaseAdapter {
    private Context context;
    private final ArrayList<ListingCategoryListBean.ResultEntity.ItemsEntity> items;

    private RequestManager requestManager;

    /**
     * Null until setOnItemClickListener is called; it is checked at tap time, so taps before then
     * do nothing.
     */
    OnItemClickListener itemClickListener;

    public ServiceCategoryListAdapter(Context context) {
        this.context = context;
        this.requestManager = Glide.with(context);
        items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // The count is the number of items held, so every added item is shown. For example,
        // 5 items give 5 rows.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addItems(List<ListingCategoryListBean.ResultEntity.ItemsEntity> bean) {
        // Appends rather than replaces, so repeated calls accumulate rows, and the refresh redraws
        // the whole list.
        items.addAll(bean);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_service_category_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ListingCategoryListBean.ResultEntity.ItemsEntity entity = items.get(position);

        String url = "";
        if (entity != null) {
            // The regex matches a single backslash, so a stored path like dir\img.png becomes
            // dir/img.png before it is joined to the host prefix; a null entity leaves the url
            // empty.
            url = "http://www.image-host.example/" + entity.getMhc_img_2().replaceAll("\\\\", "/");
        }

        requestManager.load(url).asBitmap().centerCrop().into(holder.serviceImage);

        // A new listener is set on every bind, so a reused view reports the entity and position it
        // shows now, not those of its earlier row.
        holder.serviceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && entity != null) {
                    itemClickListener.onItemClick(position, entity.getMhc_id(), entity.getMhc_name());
                }
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
            // This listener does nothing but makes the whole row clickable, so taps outside the
            // image have no effect.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @InjectView(R.id.service_image)
        ImageView serviceImage;
    }

    public interface OnItemClickListener {
        /**
         * Receives the row position plus the tapped category's id and name.
         */
        void onItemClick(int parentPosition, int mhcId, String mhcName);
    }
}
