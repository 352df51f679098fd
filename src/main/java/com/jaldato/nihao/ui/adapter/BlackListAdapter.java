/*
 * Shows a blacklist of users in a RecyclerView whose rows swipe from the right edge to reveal a
 * delete view. Binding, counting and deletion all read the result items list of the held
 * BlackListBean, and setBlackListBean swaps it without notifying the view. Each holder forwards
 * taps on the row or its delete view to this adapter's onClick. That method either removes the
 * entry and reports it through onSlideDelete, or passes the row's details to onItemClick.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.BlackListBean;
import com.jaldato.nihao.model.listener.OnBlackListClickListener;

import java.util.List;

public class BlackListAdapter extends RecyclerSwipeAdapter<BlackListAdapter.BlackListViewHolder> implements OnBlackListClickListener {
    private Context context;
    private final RequestManager requestManager;

    /**
     * Receives row taps and swipe deletions; nothing is reported until one is set with
     * setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int iD, String username, String additionalMessage, String headimg);

        void onSlideDelete(String friend, int listSize, int iD);
    }

    private OnItemClickListener onItemClickListener;
    private BlackListBean blackListBean;

    public BlackListAdapter(Context context, RequestManager requestManager, BlackListBean blackListBean) {
        this.context = context;
        this.requestManager = requestManager;
        this.blackListBean = blackListBean;
    }

    @Override
    public BlackListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blacklist, parent, false);
        return new BlackListViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(BlackListViewHolder vh, int position) {
        final BlackListBean.ResultBean.RowsEntity rowsEntity = blackListBean.getResult().getItems().get(position);
        String name = blackListBean.getResult().getItems().get(position).getCi_nikename();
        vh.mName.setText(name);
        int res;
        // Sex code 1 picks the male placeholder and gender icon; any other value picks the female
        // ones.
        if (rowsEntity.getCi_sex() == 1) {
            res = R.mipmap.ic_default_male;
        } else {
            res = R.mipmap.ic_default_female;
        }
        // The header image path is appended to a fixed host, and the gender default is shown both
        // while loading and when the load fails.
        requestManager.load("http://www.images.example/" + rowsEntity.getCi_header_img())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(res)
                .error(res)
                .into(vh.mHeader);
        if (rowsEntity.getCi_sex() == 1) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_male);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // own minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            vh.mCountry.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_female);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            vh.mCountry.setCompoundDrawables(drawable, null, null, null);
        }
        // Set on every bind because holders are recycled across rows.
        vh.mSwipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        vh.mSwipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
        vh.mLocation.setText(blackListBean.getResult().getItems().get(position).getCi_city_id());
        vh.mCountry.setText(blackListBean.getResult().getItems().get(position).getCountry_name_en());
        // Lets the swipe library's item manager restore or close this row's swipe state, using the
        // layout id from getSwipeLayoutResourceId.
        mItemManger.bindView(vh.itemView, position);
    }

    @Override
    public int getItemCount() {
        return blackListBean.getResult().getItems().size();
    }

    @Override
    public void onClick(View v, BlackListViewHolder holder, int position) {
        // NO_POSITION comes from a tap on a holder that is being removed or not yet laid out; such
        // taps, and any tap while no listener is set, are ignored.
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            // The entry leaves the shared list before notifyItemRemoved, so the count the view
            // reads already excludes it; the listener gets the remaining size, e.g. deleting
            // position 1 of 3 reports 2.
            if (v.getId() == R.id.tvDelete) {
                List<BlackListBean.ResultBean.RowsEntity> items = blackListBean.getResult().getItems();
                BlackListBean.ResultBean.RowsEntity rowsEntity = items.get(position);
                items.remove(rowsEntity);
                notifyItemRemoved(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onSlideDelete(rowsEntity.getCi_username(), items.size(), rowsEntity.getCi_id());
                }

            } else {
                BlackListBean.ResultBean.RowsEntity ble = blackListBean.getResult().getItems().get(position);
                int iD = ble.getCi_id();
                String headimg = ble.getCi_header_img();
                String name = ble.getCi_nikename();
                String username = ble.getCi_username();
                // The nickname fills the additionalMessage parameter, after the username.
                onItemClickListener.onItemClick(position, iD, username, name, headimg);
            }
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, the one bound to mSwipeLayout.
        return R.id.swipe;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setBlackListBean(BlackListBean blackListBean) {
        this.blackListBean = blackListBean;
    }

    public BlackListBean getBlackListBean() {
        return blackListBean;
    }

    public class BlackListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.swipe)
        SwipeLayout mSwipeLayout;

        @InjectView(R.id.tvDelete)
        TextView mDelete;

        @InjectView(R.id.ivChatHeaderImage)
        ImageView mHeader;

        @InjectView(R.id.contact_people_name_tv)
        TextView mName;

        @InjectView(R.id.contact_people_info_tv)
        TextView mCountry;

        @InjectView(R.id.contact_people_location_tv)
        TextView mLocation;
        private OnBlackListClickListener clickListener;

        public BlackListViewHolder(View v, OnBlackListClickListener clickListener) {
            super(v);
            this.clickListener = clickListener;
            // Must precede the listener setup below, since mDelete stays null until ButterKnife
            // fills it.
            ButterKnife.inject(this, v);
            mDelete.setOnClickListener(this);
            // The delete view and the whole row share this holder as listener; the adapter tells
            // them apart by view id.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so it reflects removals made after binding.
            if (clickListener != null) {
                clickListener.onClick(v, this, getAdapterPosition());
            }
        }

    }
}
