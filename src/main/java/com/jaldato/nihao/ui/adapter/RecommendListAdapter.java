/*
 * Lists recommended users in a RecyclerView with an avatar, a name and a select mark, and turns
 * taps into follow or unfollow events. A holder passes its tap, with its adapter position, to this
 * adapter's onClick. That method flips the row's select mark, records the new state in
 * selectedRows and tells the follow listener the user's ID and whether they are now followed.
 * Binding reads selectedRows, so a recycled row shows the state recorded for its position. Avatars
 * load through the given Glide RequestManager.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.RequestManager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.RecommendBean;
import com.jaldato.nihao.model.listener.OnClickListener;

import java.util.ArrayList;
import java.util.List;

public class RecommendListAdapter extends RecyclerView.Adapter implements OnClickListener {

    private List<RecommendBean.ResultEntity.RowsEntity> rows;
    private final Context context;
    private final RequestManager glide;
    /**
     * Avatar size in pixels, read from a dimension resource, so Glide decodes each avatar to a
     * square of this size.
     */
    private final int headerImgSize;
    private OnClickFollowListener followListener;
    /**
     * Select state by row position. Positions never tapped have no entry and read as selected
     * through the default given in bindRecommendHolder.
     */
    private final SparseBooleanArray selectedRows = new SparseBooleanArray();

    public interface OnClickFollowListener {
        void onClickFollow(int followId, boolean isFollow);
    }

    public RecommendListAdapter(Context context, RequestManager glide) {
        this.context = context;
        this.glide = glide;
        headerImgSize = context.getResources().getDimensionPixelSize(R.dimen.recommend_header_img_size);
        rows = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecommendHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecommendHolder((RecommendListViewHolder) holder, position);
    }

    public RecommendListViewHolder createRecommendHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recomment_list, parent, false);
        return new RecommendListViewHolder(view, this);
    }

    public void bindRecommendHolder(RecommendListViewHolder holder, int position) {
        RecommendBean.ResultEntity.RowsEntity row = rows.get(position);
        holder.itemView.setTag(position);
        String name = row.getCi_nikename();
        // Falls back to the phone number when the nickname is null.
        name = name == null ? row.getCi_phone() : name;
        holder.mUserNameTv.setText(name);
        View selectView = holder.itemView.findViewById(R.id.item_recommend_select_iv);
        // Rows start selected, as the screens preselect every recommended user.
        if (selectView != null) {
            selectView.setVisibility(selectedRows.get(position, true) ? View.VISIBLE : View.INVISIBLE);
        }
        // A sex value of 0 picks the female default image and any other value the male one. The
        // chosen image shows while loading and on failure.
        int defaultRes = row.getCi_sex() == 0
                ? R.mipmap.ic_default_female : R.mipmap.ic_default_male;
        // A null header image path becomes an empty suffix instead of the text "null" that string
        // concatenation would add.
        String imgUrl = "http://www.app-server.example/" + (row.getCi_header_img() == null ? "" : row.getCi_header_img());
        glide.load(imgUrl)
                .asBitmap()
                .override(headerImgSize, headerImgSize)
                .placeholder(defaultRes)
                .error(defaultRes)
                .centerCrop()
                .into(holder.mHeaderImgIv);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public void addRows(List<RecommendBean.ResultEntity.RowsEntity> rows) {
        this.rows.addAll(rows);
        notifyDataSetChanged();
    }

    public void setOnClickFollowListener(OnClickFollowListener followListener) {
        this.followListener = followListener;
    }

    public static class RecommendListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(R.id.item_recommend_header_img_iv)
        ImageView mHeaderImgIv;
        @InjectView(R.id.item_recommend_user_name_tv)
        TextView mUserNameTv;

        private OnClickListener listener;

        public RecommendListViewHolder(View itemView, OnClickListener listener) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while the row is being removed or the data
            // awaits a layout pass, so such taps are dropped rather than sent with a stale index.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION){
                listener.onClick(v, position);
            }
        }
    }

    @Override
    public void onClick(View v, int p) {
        View selectView = v.findViewById(R.id.item_recommend_select_iv);
        if (selectView != null) {
            // The mark's visibility is the toggle state: an invisible mark means the row was
            // unselected, so this tap selects and follows. Example: a fresh row shows its mark, so
            // the first tap hides it, stores false for that position and reports isFollow as
            // false.
            boolean isFollow = selectView.getVisibility() == View.INVISIBLE;
            int visible = isFollow ? View.VISIBLE : View.INVISIBLE;
            selectView.setVisibility(visible);
            selectedRows.put(p, isFollow);
            if (followListener != null) {
                followListener.onClickFollow(rows.get(p).getCi_id(), isFollow);
            }
        }
    }
}
