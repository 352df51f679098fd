/*
 * Shows category items as a RecyclerView grid of icon-and-name rows, loading icons through the
 * supplied Glide request manager. At bind time each row view gets its adapter position as its tag.
 * The adapter itself is the click listener for every row, so onClick reads that tag back to find
 * the item and passes its position, id and name to the registered listener. There is only one view
 * type, and creating and binding a row go through the two public helper methods.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.RequestManager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.ListingCategoryListBean;

import java.util.ArrayList;

public class ListingCategoryGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {
    private final Context context;
    private final ArrayList<ListingCategoryListBean.ResultEntity.ItemsEntity> items;
    private final RequestManager requestManager;

    private OnItemClickListener itemClickListener;

    public ListingCategoryGridAdapter(Context context,
                                      ArrayList<ListingCategoryListBean.ResultEntity.ItemsEntity> items, RequestManager requestManager) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        if (items == null) {
            items = new ArrayList<ListingCategoryListBean.ResultEntity.ItemsEntity>();
        }
        this.items = items;
        this.requestManager = requestManager;
    }

    public static class SortListViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.listing_service_sort_icon_iv)
        ImageView ivIcon;
        @InjectView(R.id.listing_service_sort_name_tv)
        TextView tvName;

        public SortListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public SortListViewHolder createSortListViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_sort, viewGroup, false);
        // Every row shares this adapter as its listener, so onClick depends on the position tag
        // set in bindSortListViewHolder.
        view.setOnClickListener(this);
        return new SortListViewHolder(view);
    }

    public void bindSortListViewHolder(SortListViewHolder holder, int position) {
        // Stored so onClick can map the tapped view back to its item. It is rewritten on every
        // bind, so recycled views always carry their current position.
        holder.itemView.setTag(position);
        ListingCategoryListBean.ResultEntity.ItemsEntity item = items.get(position);
        holder.tvName.setText(item.getMhc_name());
        // The stored image path may use backslashes, and these are turned into forward slashes
        // before the server base is prepended, e.g. icons\food.png becomes icons/food.png.
        final String url = "http://www.app-server.example/" + item.getMhc_img().replaceAll("\\\\", "/");
        requestManager.load(url).asBitmap().centerCrop().into(holder.ivIcon);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // Unboxes the Integer tag written at bind time, which is the index into items.
            int pos = (int) view.getTag();
            itemClickListener.onItemClick(pos, items.get(pos).getMhc_id(), items.get(pos).getMhc_name());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, int mhc_id, String mhc_name);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates SortListViewHolder.
        bindSortListViewHolder((SortListViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is ignored because every row uses the same layout.
        return this.createSortListViewHolder(viewGroup, i);
    }
}
