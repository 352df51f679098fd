/*
 * Shows a list of address strings in a RecyclerView, one inflated row per string, and passes row
 * clicks outward. Each row holder reports a click with its adapter position to this adapter, which
 * forwards it unchanged to the listener given at construction. The position that listener receives
 * therefore indexes the same addresses list. The constructor keeps the caller's list itself rather
 * than a copy, so changes the caller makes to it are what the rows show once the view is
 * refreshed.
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

public class AddressAdapter extends RecyclerView.Adapter implements OnClickListener {
    private Context context;
    private List<String> addresses;
    private OnClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row is a map row, so the cast holds for any holder made by onCreateViewHolder.
        bindMapViewHolder((MapViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMapViewHolder(parent, viewType);
    }

    public AddressAdapter(List<String> addresses, Context context, OnClickListener listener) {
        this.addresses = addresses;
        this.context = context;
        this.listener = listener;
    }

    public MapViewHolder createMapViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView adds the view itself, while the
        // layout params still come from parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_map_soso, parent, false);
        return new MapViewHolder(view, this);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public void bindMapViewHolder(MapViewHolder holder, int position) {
        // The position indexes addresses directly because there are no header or footer rows.
        holder.info.setText(addresses.get(position));
    }

    @Override
    public void onClick(View view, int pos) {
        listener.onClick(view, pos);
    }

    class MapViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.xxxxxxx)
        TextView info;

        private OnClickListener listener;

        public MapViewHolder(View itemView, OnClickListener listener) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.inject(this, itemView);
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION (-1) while a row is being removed, and it is
            // passed on as is.
            if (listener != null) {
                listener.onClick(view, getAdapterPosition());
            }
        }
    }
}
