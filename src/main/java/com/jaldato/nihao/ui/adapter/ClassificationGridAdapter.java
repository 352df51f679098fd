/*
 * Shows categories in a RecyclerView grid, each cell with an icon, a name and a check mark. A list
 * of CheckStatus objects runs alongside the items, one per index, and decides whether each check
 * mark shows. Every cell view sends its clicks to this adapter. The adapter reads the position
 * that bindItem stored as the view's tag and reports the index, id and name to the listener.
 * setChecked changes one state and rebinds only that cell.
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
import com.jaldato.nihao.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

public class ClassificationGridAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final Context context;
    /**
     * A null list from the caller is replaced by an empty one, so items is never null.
     */
    private final ArrayList<ListingCategoryListBean.ResultEntity.ItemsEntity> items;
    private final RequestManager glide;

    /**
     * Filled with one unchecked entry per item in the constructor. It is not resized later, so it
     * matches items only as long as items keeps that size.
     */
    private List<CheckStatus> checkStates;

    private OnItemClickListener itemClickListener;

    public static class ClassificationViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.classification_icon_iv)
        ImageView ivIcon;

        @InjectView(R.id.classification_name_tv)
        TextView tvName;

        @InjectView(R.id.classification_checked_image)
        ImageView ivCheckedImage;

        public ClassificationViewHolder(final View itemView) {
            super(itemView);

            ButterKnife.inject(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ClassificationViewHolder viewHolder = (ClassificationViewHolder) holder;
        bindItem(viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createClassificationViewHolder(viewGroup, i);
    }

    public ClassificationGridAdapter(Context context, ArrayList<ListingCategoryListBean.ResultEntity.ItemsEntity> items, RequestManager glide) {
        this.context = context;
        this.items = items == null ? new ArrayList<ListingCategoryListBean.ResultEntity.ItemsEntity>() : items;

        checkStates = new ArrayList<>();
        for (int i = 0; i < this.items.size(); i++) {
            CheckStatus checkStatus = new CheckStatus(false);
            checkStates.add(checkStatus);
        }

        this.glide = glide;
    }


    /**
     * The adapter itself is the click listener, so onClick finds the cell's position through the
     * tag set in bindItem.
     */
    public ClassificationViewHolder createClassificationViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classification, viewGroup, false);

        view.setOnClickListener(this);

        return new ClassificationViewHolder(view);
    }

    public void bindItem(ClassificationViewHolder classificationViewHolder, int position) {
        classificationViewHolder.itemView.setTag(position);
        ListingCategoryListBean.ResultEntity.ItemsEntity item = items.get(position);
        classificationViewHolder.tvName.setText(item.getMhc_name());


        // The regex "\\\\" matches one backslash, which becomes "/". For example, "a\b.png"
        // becomes "a/b.png" before it is joined to the server URL.
        String replaced = item.getMhc_img().replaceAll("\\\\", "/");

        String imageUrl = "http://www.app-server.example/" + replaced;

        glide.load(imageUrl)
                .asBitmap()
                .centerCrop()
                .into(classificationViewHolder.ivIcon);

        // Both branches set the visibility, so a recycled cell does not keep the check mark from
        // an earlier position.
        boolean isChecked = checkStates.get(position).isChecked();
        if (isChecked) {
            classificationViewHolder.ivCheckedImage.setVisibility(View.VISIBLE);
        } else {
            classificationViewHolder.ivCheckedImage.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The tag was set as an Integer in bindItem, so the cast unboxes it back to the row
            // index.
            int tag = (int) v.getTag();
            itemClickListener.onItemClick(tag, items.get(tag).getMhc_id(), items.get(tag).getMhc_name());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, int mhc_id, String mch_name);
    }

    class CheckStatus {
        boolean checked;

        public CheckStatus(boolean checked) {
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Updates the stored state, then notifyItemChanged rebinds only that cell, which shows or
     * hides its check mark.
     */
    public void setChecked(int position, boolean checked) {

        checkStates.get(position).setChecked(checked);

        MyLog.e("ZJL------>", "In setCheckedStatus and  Check Status is " + checkStates.get(position).isChecked());
        notifyItemChanged(position);
    }
}
