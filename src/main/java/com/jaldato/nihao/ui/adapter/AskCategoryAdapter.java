/*
 * Lists question categories in a RecyclerView, each row showing a remotely loaded icon, a name and
 * a question count, with an optional loading row after the last category. The footer flag is kept
 * apart from the items: getItemCount adds one row for it only when there are items, and
 * getItemViewType maps that last position to the loading type. A row click goes from the holder to
 * this adapter's onClick, which turns the position into the category's id and name for the
 * item-click listener. Callers append pages with addItems or replace them with setItems, and both
 * refresh the whole list.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.app.NiHaoApplication;
import com.jaldato.nihao.bean.gson.AskCategoryBean;
import com.jaldato.nihao.model.listener.OnClickListener;
import com.jaldato.nihao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AskCategoryAdapter extends RecyclerView.Adapter implements OnClickListener {
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder; any type other
     * than TYPE_LOADING builds a category row.
     */
    public static final int TYPE_LOADING = 1;
    public static final int TYPE_ITEM = 2;

    /**
     * Owned by the adapter; setItems and addItems copy entries in, so later changes to the
     * caller's list are not seen here.
     */
    private final List<AskCategoryBean.ResultEntity.RowsEntity> items;

    private final LayoutInflater inflater;
    private final RequestManager glide;
    /**
     * Icon edge in pixels, read once from a dimension so every Glide request decodes to the same
     * square size.
     */
    private final int iconSize;
    /**
     * Word placed after the count; bindCategoryViewHolder searches for it again to find where the
     * number ends.
     */
    private final String questionsText;

    private boolean footerVisible = false;
    private OnItemClickListener itemClickListener;

    public AskCategoryAdapter(Context context) {

        this.items = new ArrayList<>();

        glide = Glide.with(context);
        inflater = LayoutInflater.from(context);
        iconSize = context.getResources().getDimensionPixelSize(R.dimen.ask_category_icon_size);
        questionsText = Utils.getStringById(R.string.questions);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_LOADING) {
            View view = inflater.inflate(R.layout.item_list_footer_loading, parent, false);
            holder = new LoadViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ask_category, parent, false);
            holder = new AskCategoryViewHolder(view, this);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // The loading row has nothing to bind, so only category rows are filled.
        if (type == TYPE_ITEM)
            bindCategoryViewHolder((AskCategoryViewHolder) holder, position);
    }

    private void bindCategoryViewHolder(AskCategoryViewHolder holder, int position) {
        AskCategoryBean.ResultEntity.RowsEntity entity = items.get(position);

        String url = "http://www.app-host.example/" + entity.getAkc_img();
        // Decoded as a bitmap of iconSize by iconSize, with one image shown while loading and
        // another if the load fails.
        glide.load(url).asBitmap()
              .override(iconSize, iconSize)
              .placeholder(R.mipmap.img_picture_loading_rectangle)
              .error(R.mipmap.img_picture_load_failed_rectangle)
              .into(holder.mIvCategoryImage);

        holder.mTvCategoryTitle.setText(entity.getAkc_name());

        Context context = NiHaoApplication.getInstance();
        SpannableString text = new SpannableString(entity.getAkc_aki_count() + " " + questionsText);
        // Example: a count of 12 gives "12 " followed by questionsText, so index is 3 and both
        // spans cover only "12 ".
        int index = text.toString().indexOf(questionsText);
        // The true flag makes 16 a size in density-independent pixels.
        text.setSpan(new AbsoluteSizeSpan(16, true), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvCategoryQuestionsNum.setText(text);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position becomes the loading row, and only while the flag is set; with 5
        // items and the footer on, position 5 is TYPE_LOADING.
        return position == getItemCount() - 1 && footerVisible ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        int itemCount = items.size();
        // An empty list shows no rows at all, so the loading row never appears on its own.
        if (itemCount > 0) {
            if (footerVisible)
                ++itemCount;
        } else {
            itemCount = 0;
        }
        return itemCount;
    }

    public void addItems(List<AskCategoryBean.ResultEntity.RowsEntity> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Only empties the list; unlike setItems and addItems it sends no change notification.
        items.clear();
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    public void setFooterVisible(boolean visible) {
        this.footerVisible = visible;
        // With no items getItemCount leaves out the footer, so there is no row to announce; the
        // flag is still kept for later.
        if (items.isEmpty()) {
            return;
        }
        if (visible) {
            // The footer sits right after the last item, at position items.size().
            notifyItemInserted(items.size());
        } else {
            notifyItemRemoved(items.size());
        }
    }

    public void setItems(List<AskCategoryBean.ResultEntity.RowsEntity> newItems) {
        if (items.size() > 0) {
            items.clear();
        }
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onClick(View v, int pos) {
        // Positions outside items, such as the loading row or NO_POSITION (-1) from a row being
        // removed, are ignored.
        if (itemClickListener != null && pos < items.size() && pos >= 0) {
            AskCategoryBean.ResultEntity.RowsEntity entity = items.get(pos);
            itemClickListener.onItemClick(entity.getAkc_id(), entity.getAkc_name());
        }
    }

    /**
     * Static, so it keeps no reference to the adapter; clicks reach the adapter only through the
     * listener it is given.
     */
    public static class AskCategoryViewHolder extends RecyclerView.ViewHolder implements View
            .OnClickListener {
        @InjectView(R.id.ivCategoryImage)
        ImageView mIvCategoryImage;
        @InjectView(R.id.tvCategoryTitle)
        TextView mTvCategoryTitle;
        @InjectView(R.id.tvCategoryQuestionsNum)
        TextView tvCategoryQuestionsNum;

        private OnClickListener listener;

        public AskCategoryViewHolder(View itemView, OnClickListener listener) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Receives the clicked category's id and name rather than its position.
     */
    public interface OnItemClickListener {
        void onItemClick(int id, String title);
    }
}
