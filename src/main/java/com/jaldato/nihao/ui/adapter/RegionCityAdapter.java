/*
 * Shows city names in a RecyclerView and reports a tap as the city name together with its
 * position. Each ViewHolder listens for clicks on its whole row. It forwards a click, with its
 * current adapter position, to the adapter through the model OnClickListener interface, which the
 * adapter itself implements. The adapter then looks up the city and calls the registered
 * OnItemClickListener. The list given to the constructor is kept by reference, so clearCities and
 * getCities act on the caller's own list.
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
import com.jaldato.nihao.model.listener.OnClickListener;

import java.util.List;

public class RegionCityAdapter extends RecyclerView.Adapter implements OnClickListener {


    private List<String> cities;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public RegionCityAdapter(Context mContext, List<String> cities) {
        this.context = mContext;
        this.cities = cities;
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
        final String cityName = cities.get(position);
        viewHolder.name.setText(cityName);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onClick(View view, int position) {
        // getAdapterPosition returns NO_POSITION while the holder's position is unknown, for
        // instance during a pending layout or after removal. Such taps are dropped instead of
        // indexing the list with -1.
        if(position == RecyclerView.NO_POSITION) {
            return;
        }
        String cityName = cities.get(position);

        if(onItemClickListener != null) {
            onItemClickListener.onItemClick(cityName, position);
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

            // The row view itself is the click target, so a tap anywhere on the row counts.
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
     * Clears the shared list without notifying the RecyclerView, so the displayed rows stay stale
     * until the caller calls a notify method.
     */
    public void clearCities() {
        cities.clear();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(String cityName, int position);
    }

    /**
     * Returns the very list the adapter reads, so changes made through it show after the next
     * notify.
     */
    public List<String> getCities() {
        return cities;
    }
}
