/*
 * Shows the user's events in a RecyclerView, with an optional loading row after the last event
 * and, in one display mode, swipe-to-delete. The events list is the only source of rows;
 * getItemCount and getItemViewType add one footer position after the events when footerLoading is
 * on and the list isn't empty. Each EventViewHolder forwards clicks on its row or its delete view
 * to this adapter's onClick with its adapter position. onClick then either reports the event's id
 * and removes it locally, or reports the tapped entity to the registered OnItemClickListener.
 * Pictures load through one Glide RequestManager bound to the given context.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.MyEventsBean;
import com.jaldato.nihao.model.listener.OnClickListener;
import com.jaldato.nihao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动适配器
 */
public class MyEventAdapter extends RecyclerSwipeAdapter implements OnClickListener {
    public static final int TYPE_NONE = 0;

    public static final int TYPE_LOADING = 1;

    /**
     * View types returned by getItemViewType; TYPE_FOOTER has the same value as TYPE_LOADING, but
     * each is only compared within its own use.
     */
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_ITEM = 2;
    /**
     * Prefix for each event's small picture path; the entity supplies only the part after it.
     */
    private static final String BASE_URL = "http://www.social-host.example/";

    private Context context;
    private List<MyEventsBean.ResultEntity.EventEntity> events;
    private RequestManager requestManager;
    private OnItemClickListener itemClickListener;
    /**
     * A mode equal to TYPE_LOADING turns on swipe-to-delete in onBindViewHolder; any other value
     * turns swiping off.
     */
    private int displayMode = TYPE_LOADING;


    /**
     * 尾部是否显示加载项
     */
    private boolean footerLoading = false;

    public interface OnItemClickListener {
        void onDelete(int position);

        void onItemClick(int position, MyEventsBean.ResultEntity.EventEntity entity);
    }

    public MyEventAdapter(Context context, int displayMode) {
        this.context = context;
        this.displayMode = displayMode;
        this.events = new ArrayList<MyEventsBean.ResultEntity.EventEntity>();
        requestManager = Glide.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any view type other than the footer gets an event row, whose holder uses this adapter as
        // its click target.
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_footer_loading, parent, false);
            viewHolder = new LoadViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_event, parent, false);
            viewHolder = new EventViewHolder(view, this);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Footer positions fall through with nothing bound, since the loading layout needs no
        // data.
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_ITEM) {
            MyEventsBean.ResultEntity.EventEntity entity = events.get(position);
            EventViewHolder eventViewHolder = (EventViewHolder) holder;
            // LayDown is set first and replaced by PullOut below when swiping is on, so the mode
            // is set again on every rebind of a recycled row.
            eventViewHolder.mSwipe.setShowMode(SwipeLayout.ShowMode.LayDown);
            requestManager.load(BASE_URL + entity.getPicture_small_network_url())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.img_picture_loading)
                    .error(R.mipmap.img_picture_load_failed)
                    .into(eventViewHolder.eventImage);
            eventViewHolder.eventTitle.setText(entity.getAti_title());
            // Prefers the ready-made datetime text; only when it is null or empty is the start
            // time formatted.
            if (TextUtils.isEmpty(entity.getAti_datetime())) {
                eventViewHolder.eventTime.setText(Utils.formatTime(entity.getAti_start_time()));
            } else {
                eventViewHolder.eventTime.setText(entity.getAti_datetime());
            }
            eventViewHolder.eventType.setText(entity.getAtc_name());
            eventViewHolder.eventHost.setText(entity.getAti_sponsor());
            eventViewHolder.eventPlace.setText(entity.getAti_city());
            // The guests string is a format pattern filled with the registered people count.
            eventViewHolder.eventRegister.setText(String.format(context.getString(R.string.guests), entity.getAti_people_count()));


            if (displayMode == TYPE_LOADING) {
                eventViewHolder.mSwipe.setShowMode(SwipeLayout.ShowMode.PullOut);
                eventViewHolder.mSwipe.setDragEdge(SwipeLayout.DragEdge.Right);
                eventViewHolder.mSwipe.setSwipeEnabled(true);
            } else {
                eventViewHolder.mSwipe.setSwipeEnabled(false);
            }

            // Registers the row with the inherited item manager, which tracks open swipe layouts
            // by position.
            mItemManger.bindView(eventViewHolder.itemView, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With five events and footerLoading on, getItemCount is 6 and position 5 is the footer;
        // with it off, every position is an event.
        if (position == getItemCount() - 1 && footerLoading) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        int itemCount = events.size();
        // An empty list gives no rows at all, so the footer only shows once there is at least one
        // event.
        if (itemCount > 0) {
            if (footerLoading) {
                itemCount += 1;
            }
        } else {
            itemCount = 0;
        }
        return itemCount;
    }

    @Override
    public void onClick(View view, int position) {
        // setOnItemClickListener must have been called before any click reaches here. For a
        // delete, the listener gets the event's ati_id rather than the position. The row is
        // removed locally right after the listener returns, and all open swipe rows are closed
        // because positions after the removed one shift down by one.
        if (view.getId() == R.id.tvDelete) {
            MyEventsBean.ResultEntity.EventEntity entity = events.get(position);
            itemClickListener.onDelete(entity.getAti_id());
            events.remove(position);
            notifyItemRemoved(position);
            mItemManger.closeAllItems();
        } else {
            MyEventsBean.ResultEntity.EventEntity entity = events.get(position);
            itemClickListener.onItemClick(position, entity);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, which matches mSwipe in the row layout.
        return R.id.swipe;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void addEvents(List<MyEventsBean.ResultEntity.EventEntity> events) {
        // Appends and redraws all rows; an active footer moves to the new end.
        this.events.addAll(events);
        notifyDataSetChanged();
    }

    public void clearEvents() {
        // Clearing also hides the footer, since getItemCount drops to 0.
        events.clear();
        notifyDataSetChanged();
    }

    public int getEventCount() {
        return events.size();
    }

    public boolean isFooterLoading() {
        return footerLoading;
    }

    /**
     * 设置尾部是否显示加载动画
     */
    public void setFooterLoading(boolean footerLoading) {
        // The flag is stored even when nothing is notified. With ten events, turning it on inserts
        // position 10, right after the last event, and turning it off removes that position. With
        // an empty list nothing is notified, and the next addEvents refresh brings the footer in.
        boolean changed = this.footerLoading != footerLoading && !events.isEmpty();
        this.footerLoading = footerLoading;
        if (!changed) {
            return;
        }
        //在最后增加一个item，显示加载动画
        if (footerLoading) {
            notifyItemInserted(events.size());
        } else {
            notifyItemRemoved(events.size());
        }
    }

    /**
     * Holds one event row's views and sends clicks on the whole row or on its delete view to the
     * adapter.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.swipe)
        SwipeLayout mSwipe;

        @InjectView(R.id.tvDelete)
        TextView mDelete;

        @InjectView(R.id.events_image_id)
        ImageView eventImage;

        @InjectView(R.id.events_title_tv_id)
        TextView eventTitle;

        @InjectView(R.id.events_type_tv_id)
        TextView eventType;

        @InjectView(R.id.events_host_tv_id)
        TextView eventHost;

        @InjectView(R.id.event_time_tv_id)
        TextView eventTime;

        @InjectView(R.id.event_place_tv_id)
        TextView eventPlace;

        @InjectView(R.id.event_register_tv_id)
        TextView eventRegister;

        private OnClickListener clickListener;

        public EventViewHolder(View itemView, OnClickListener listener) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
            mDelete.setOnClickListener(this);
            this.clickListener = listener;
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the row is being removed or is not yet laid out, so the click is
            // dropped.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                clickListener.onClick(view, position);
            }
        }
    }
}
