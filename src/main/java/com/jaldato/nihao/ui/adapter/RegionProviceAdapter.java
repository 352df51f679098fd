/*
 * Shows provinces in a RecyclerView, using the same item_letter_sort row as the city list, and
 * reports a tap as the whole ProvicneCityBean together with its position. Each ViewHolder catches
 * clicks on its row and passes its current adapter position to the adapter through the model
 * OnClickListener interface, which the adapter implements. The adapter resolves the position to a
 * bean and calls the registered OnItemClickListener. The province list is kept by reference, so
 * clearProvinces and getProvinces work on the caller's list.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.ProvicneCityBean;
import com.jaldato.nihao.model.listener.OnClickListener;

import java.util.List;

public class RegionProviceAdapter extends RecyclerView.Adapter implements OnClickListener {

    private List<ProvicneCityBean> provinces;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public RegionProviceAdapter(Context mContext, List<ProvicneCityBean> provinces) {
        this.context = mContext;
        this.provinces = provinces;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_letter_sort,
                parent, false);
        ViewHolder vh = new ViewHolder(v, this);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Only the province name is displayed; the listener receives the full bean when the row is
        // tapped.
        ProvicneCityBean provice = provinces.get(position);
        viewHolder.name.setText(provice.getProvince_name());
    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }


    @Override
    public void onClick(View view, int position) {
        // Taps that arrive while the holder has no adapter position (NO_POSITION) are ignored
        // rather than indexing the list with -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ProvicneCityBean proviceBean = provinces.get(position);

        if(onItemClickListener != null) {
            onItemClickListener.onItemClick(proviceBean, position);
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private OnClickListener listener;

        @InjectView(R.id.listing_city_name_tv)
        TextView name;

        @InjectView(R.id.listing_city_list_line)
        View line;

        public ViewHolder (View containter,OnClickListener listener){

            super(containter);

            // The whole row view is registered as the click target.
            containter.setOnClickListener(this);

            ButterKnife.inject(this, containter);

            this.listener = listener;
        }

        @Override
        public void onClick(View v) {

            if(listener != null){
                listener.onClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Empties the shared list without notifying the RecyclerView; a notify call is needed before
     * the rows disappear.
     */
    public void clearProvinces() {
        provinces.clear();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(ProvicneCityBean proviceBean, int position);
    }

    /**
     * Returns the same list object the adapter binds from, so edits through it change the rows
     * after the next notify.
     */
    public List<ProvicneCityBean> getProvinces() {
        return provinces;
    }
}
