/*
 * Shows hot cities as text rows and reports which city was tapped. Each view holder listens on its
 * own item view and passes the tap, with its adapter position, to this adapter. The adapter then
 * looks up the city and hands it to the OnItemClickListener. setCities replaces the whole list and
 * refreshes every row.
 */
package com.jaldato.nihao.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.AllCityBean;
import com.jaldato.nihao.model.listener.OnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门城市列表数据填充
 */
public class HotCityListAdapter extends RecyclerView.Adapter implements OnClickListener {

    private OnItemClickListener itemClickListener;
    /**
     * The adapter's own list. setCities copies into it and never keeps the caller's list.
     */
    private List<AllCityBean.ResultEntity.ItemsEntity> cities = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCity((HotCityViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCityViewHolder(parent,viewType);
    }

    /**
     * Passes this adapter to the holder as the target of its clicks.
     */
    public HotCityViewHolder createCityViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_hot_city_text, parent, false);
        return new HotCityViewHolder(view,this);
    }

    public void bindCity(HotCityViewHolder holder,int position) {
        holder.mTvHotCity.setText(cities.get(position).getCity_name_en());
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    /**
     * Replaces rather than appends: the old cities are cleared and the new ones copied in, so
     * later changes to the argument are not seen. The argument must not be null.
     */
    public void setCities(List<AllCityBean.ResultEntity.ItemsEntity> cities) {
        if(this.cities.size()>0){
            this.cities.clear();
        }
        this.cities.addAll(cities);
        notifyDataSetChanged();
    }


    /**
     * 业务方法。
     * ------------------------------------------------------------------
     */
    @Override
    public void onClick(View view, int position) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row's position is
        // unknown, for example during removal. The range check drops such taps as well as stale
        // positions.
        if(itemClickListener != null  && position >= 0 && position < getItemCount()){
            itemClickListener.onItemClick(cities.get(position));
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 点击回调
     */
    public interface OnItemClickListener{
        void onItemClick(AllCityBean.ResultEntity.ItemsEntity city);
    }



    /**
     * 内部类viewholder
     */
    public static class HotCityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.tvHotCity)
        TextView mTvHotCity;

        private OnClickListener clickListener;
        /**
         * Registers itself on the whole row, so a tap anywhere in it counts.
         */
        public HotCityViewHolder(View itemView,OnClickListener clickListener) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            if(clickListener != null){
                // Sends the adapter position, so the adapter can index cities directly.
                clickListener.onClick(v,getAdapterPosition());
            }
        }



    }
}
