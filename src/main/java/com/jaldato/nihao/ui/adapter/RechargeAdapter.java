/*
 * Lists recharge products in a RecyclerView as buttons and tracks one selected button at a time.
 * Each button's click handler is set during binding. It restyles the previously selected button
 * back to normal, styles the tapped one as selected, remembers it in selectedButton and passes its
 * product to the listener. Products are only appended, through addItems.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.ProductInfoBean;
import com.jaldato.nihao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter {

    private List<ProductInfoBean.ResultEntity.ItemsEntity> items;
    /**
     * A 56dp width converted to pixels once, when the adapter is built. The adapter only hands it
     * out through getItemWidth.
     */
    private int itemWidth = Utils.dpToPx(56);
    final Context context;
    OnClickItemListener listener;
    /**
     * The button tapped last, shared by all click handlers so that a new tap can undo the old
     * button's selected style. It is null until the first tap.
     */
    Button selectedButton;

    public interface OnClickItemListener{
        void onClickItem(ProductInfoBean.ResultEntity.ItemsEntity item);
    }

    public RechargeAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public int getItemWidth(){
        return itemWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProductViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProductViewHolder((ProductViewHolder)holder,position);
    }

    public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_product,parent,false);
        return new ProductViewHolder(view);
    }

    public void bindProductViewHolder(ProductViewHolder holder, int position){
        // Declared final so the click handler below captures the product bound to this position at
        // bind time.
        final ProductInfoBean.ResultEntity.ItemsEntity entity = items.get(position);
        holder.mBtnProduct.setText(entity.getPi_title());
        holder.mBtnProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedButton != null) {
                    selectedButton.setBackgroundResource(R.drawable.bg_item_product_normal);
                    selectedButton.setTextColor(context.getResources().getColor(R.color.product_normal_color));
                }
                Button btn = (Button)v;
                btn.setBackgroundResource(R.drawable.bg_item_product_selected);
                btn.setTextColor(context.getResources().getColor(R.color.white));
                selectedButton = btn;
                if (listener != null) {
                    listener.onClickItem(entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends to the held list, which starts empty in the constructor, and then redraws every row.
     */
    public void addItems(List<ProductInfoBean.ResultEntity.ItemsEntity> items){
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener listener){
        this.listener = listener;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.product_btn)
        Button mBtnProduct;
        public ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);

        }
    }
}
