/*
 * Shows the items of a MoreBean result as icon-and-label cells in a RecyclerView and reports taps
 * to an optional listener. The constructor keeps only the bean's result. onCreateViewHolder
 * inflates a cell and looks up its three views once. onBindViewHolder sets the label, loads the
 * icon through Glide and attaches a click handler for that item. With a null result the adapter
 * reports zero items, so no binding takes place.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.MoreBean;

public class MoreAdapter extends RecyclerView.Adapter {
    private Context context;
    private MoreBean.ResultBean result;
    /**
     * Optional, and read at tap time. Taps are ignored while it is null, and a listener set after
     * binding still receives later taps.
     */
    OnMoreItemClick itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MoreViewHodlder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MoreAdapter(Context context,MoreBean bean) {
        this.context=context;
        result=bean.getResult();
    }
    public MoreViewHodlder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView=LayoutInflater.from(context).inflate(R.layout.item_more_body,parent,false);
        return new MoreViewHodlder(itemView);
    }

    public void bindItem(MoreViewHodlder holder, final int position) {
        final MoreBean.ResultBean.ItemsBean bean=result.getItems().get(position);
        holder.label.setText(bean.getTif_name());
        // The icon path is appended to a fixed base address. Glide shows a loading image until the
        // load ends and a failure image if it fails.
        Glide.with(context).load("http://images.example/"+bean.getTif_icon()).placeholder(R.mipmap.img_picture_loading_rectangle).error(R.mipmap.img_picture_load_failed_rectangle).into(holder.icon);
        // Each bind sets a new handler, replacing the one from the cell's earlier item. The
        // handler captures this item and its position.
        holder.bodyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    itemClickListener.onItemClick(bean,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null result yields no rows, so bindItem, which reads result without a null check, is
        // never reached in that case.
        return result!=null?result.getItems().size():0;
    }
    public void setOnMoreItemClick(OnMoreItemClick listener){
        itemClickListener=listener;
    }
     public interface OnMoreItemClick{
        void onItemClick(MoreBean.ResultBean.ItemsBean item,int position);
    }
    class MoreViewHodlder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView label;
        LinearLayout bodyLayout;
        public MoreViewHodlder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        /**
         * The three views are found once per holder, so binding does not search the cell again.
         */
        private void initViews(View itemView) {
            icon= (ImageView) itemView.findViewById(R.id.more_icon_iv);
            label= (TextView) itemView.findViewById(R.id.more_icon_text_tv);
            bodyLayout= (LinearLayout) itemView.findViewById(R.id.more_body_ll);
        }
    }
}
