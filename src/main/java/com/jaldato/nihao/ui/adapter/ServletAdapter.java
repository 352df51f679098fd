/*
 * Lists either provinces or cities from one location result, chosen once by the showProvince flag.
 * Each row's text view reports taps, with the tapped view and its layout position, to the listener
 * given at construction; in city mode the view also carries the city id as its tag, so the
 * listener can read it from the view.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.LocationProvinceBean;
import com.jaldato.nihao.model.listener.OnClickListener;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class ServletAdapter extends RecyclerView.Adapter {
    private LocationProvinceBean provinceBean;
    /**
     * Taken from the list size at construction, so the row count does not follow later changes to
     * that list.
     */
    private int itemCount;
    private Context context;
    private HanyuPinyinOutputFormat pinyinFormat = new HanyuPinyinOutputFormat();
    private OnClickListener clickListener;
    // 是否显示省份
    private boolean showProvince;

    public ServletAdapter(LocationProvinceBean listBean, Context context, OnClickListener listener, boolean showProvince) {
        provinceBean = listBean;
        itemCount = listBean.getResult().getItems().size();
        this.context = context;
        // Pinyin output is set to uppercase letters without tone marks, with ü written as v.
        pinyinFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        pinyinFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        pinyinFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        clickListener = listener;
        this.showProvince = showProvince;
    }

    public boolean isShowProvince() {
        return showProvince;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_loacation, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, clickListener);
        return viewHolder;
    }

    public void release() {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocationProvinceBean.Result.Items items;
        ViewHolder viewHolder = (ViewHolder) holder;
        String name;
        // Both branches read the same item at this position; province mode shows the province name
        // and sets no tag, while city mode shows the city name and tags the view with the city id.
        if (showProvince) {
            items = provinceBean.getResult().getItems().get(position);
            name = items.getProv_name();
        } else {
            items = provinceBean.getResult().getItems().get(position);
            name = items.getCity_name();
            viewHolder.nameView.setTag(items.getCity_id());
        }
        viewHolder.nameView.setText(name);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        OnClickListener clickListener;

        public ViewHolder(View itemView, OnClickListener clickListener) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv);
            nameView.setOnClickListener(this);
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            // A null listener leaves taps without effect; the position is read at tap time, so it
            // matches the row's current place.
            if (clickListener != null) {
                clickListener.onClick(v, getLayoutPosition());
            }
        }
    }
}
