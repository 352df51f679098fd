/*
 * Lists events in a RecyclerView, optionally followed by one loading footer row while more events
 * are being fetched. The footer exists only while loadMore is true: it adds one to getItemCount
 * and makes the last position report TYPE_FOOTER. setLoadMore announces the footer's insertion or
 * removal at index events.size(). Event rows show the title, type, sponsor, time, city, guest
 * count and a Glide-loaded cover, and tapping the body opens the event's detail screen. Events
 * accumulate through addEvents and are emptied by clearEvents.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.ListingEventBean;
import com.jaldato.nihao.ui.activity.EventDetailsActivity;
import com.jaldato.nihao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ListingEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ListingEventBean.eventRows.events> events;
    private Context context;

    /**
     * View type values returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int TYPE_EVENT = 1;
    private final int TYPE_FOOTER = 2;
    /**
     * When true, one footer row sits after the last event.
     */
    private boolean loadMore = false;

    public ListingEventAdapter(Context context, final RequestManager requestManager) {
        this.context = context;
        events = new ArrayList<>();
    }

    //返回加载item
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;

        // Any type other than TYPE_EVENT gets the loading footer layout.
        if (i == TYPE_EVENT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_listing_events, viewGroup, false);
            holder = new EventHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_list_footer_loading, viewGroup, false);
            holder = new LoadViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        int viewType = getItemViewType(i);
        // Footer rows show static content, so only event rows are bound.
        if (viewType == TYPE_EVENT) {
            bindEventHolder((EventHolder)holder, i);
        }
    }

    private void bindEventHolder(final EventHolder eventHolder, int position) {
        ListingEventBean.eventRows.events event = events.get(position);

        eventHolder.titleTv.setText(event.getAti_title());
        eventHolder.typeTv.setText(event.getAtc_name());
        eventHolder.sponsorTv.setText(event.getAti_sponsor());

        // Uses the ready-made datetime text when present, and otherwise formats the start time
        // with Utils.formatDate.
        if (!TextUtils.isEmpty(event.getAti_datetime())) {
            eventHolder.timeTv.setText(event.getAti_datetime());
        } else {
            eventHolder.timeTv.setText(Utils.formatDate(event.getAti_start_time()));
        }

        eventHolder.placeTv.setText(event.getAti_city());
        // A count of 12 shows as "12 guests".
        eventHolder.registrationNumTv.setText(event.getAti_people_count() + " guests");

        // The small picture path is appended directly to the server base, without the slash
        // conversion used for category icons.
        final String eventCoverUrl = "http://www.app-server.example/" + event.getPicture_small_network_url();
        Glide.with(context).load(eventCoverUrl).placeholder(R.mipmap.img_picture_loading_rectangle)
                .error(R.mipmap.img_picture_load_failed_rectangle).centerCrop().into(eventHolder.imageView);

        // Tags the cover with the event id, while clicks themselves look the event up by position.
        eventHolder.imageView.setTag(event.getAti_id());
    }

    //数据条数
    @Override
    public int getItemCount() {
        if(loadMore) {
            // With 10 events and loadMore on there are 11 rows, and row 10 is the footer.
            return events.size() +1;
        }else{
            return events.size();
        }
    }

    //定义item类别
    @Override
    public int getItemViewType(int position) {
        // Only the very last row can be the footer, e.g. position 10 of 11. With loadMore off,
        // every position is an event.
        if (loadMore && position == getItemCount()-1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_EVENT;
        }
    }

    public void addEvents(List<ListingEventBean.eventRows.events> events){
        // Appends to the existing events rather than replacing them, then refreshes the whole
        // list.
        this.events.addAll(events);
        notifyDataSetChanged();
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;

        if(this.loadMore) {
            // The footer position is always events.size(), the index just past the last event,
            // both when it appears and when it goes away. loadMore must be updated before
            // notifying so getItemCount already matches.
            notifyItemInserted(events.size());
        } else {
            notifyItemRemoved(events.size());
        }
    }

    public boolean isLoadMore() {
        return loadMore;
    }


    public void clearEvents() {
        // Clears the events but leaves loadMore as it is, so a footer can still show on an empty
        // list.
        events.clear();
        notifyDataSetChanged();
    }

    //定义item
    class EventHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleTv;
        private TextView typeTv;
        private TextView sponsorTv;
        private TextView timeTv;
        private TextView placeTv;
        private TextView registrationNumTv;
        private LinearLayout bodyLayout;
        private ImageView imageView;

        public EventHolder(View itemView) {
            super(itemView);
            initViews();
        }

        private void initViews() {
            imageView = (ImageView) itemView.findViewById(R.id.itemEventsImage);
            titleTv = (TextView) itemView.findViewById(R.id.itemEventTitle);
            typeTv = (TextView) itemView.findViewById(R.id.itemEventType);
            sponsorTv = (TextView) itemView.findViewById(R.id.itemEventSponsor);
            timeTv = (TextView) itemView.findViewById(R.id.itemEventTime);
            placeTv = (TextView) itemView.findViewById(R.id.itemEventPlace);
            registrationNumTv = (TextView) itemView.findViewById(R.id.itemEventRegistrationNum);
            bodyLayout = (LinearLayout) itemView.findViewById(R.id.itemEventBody);
            // Only the body area opens the details, not the whole row.
            bodyLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The body exists only in event rows, so the layout position is a valid events index.
            // The id is turned into a string by concatenating it with "".
            EventDetailsActivity.startById(context, events.get(getLayoutPosition()).getAti_id() + "");
        }
    }
}
