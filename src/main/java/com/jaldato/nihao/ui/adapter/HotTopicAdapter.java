/*
 * Lists hot topic labels as numbered rows, each showing "#" plus the label name next to its
 * 1-based rank. Taps are reported through a TopicAllAdapter.OnTopicClick listener. The adapter
 * keeps the list it is given, so the caller must notify it after changing that list. The view
 * holder is an inner class so its click handler can read the list and the listener.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.LabelBean;

import java.util.List;

public class HotTopicAdapter extends RecyclerView.Adapter {
    private List<LabelBean> labels;
    private Context context;
    private TopicAllAdapter.OnTopicClick topicClickListener;


    public HotTopicAdapter(Context context, List<LabelBean> labels){
        this.context = context;
        this.labels = labels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context, not the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_topic_recommend, parent, false);
        return new HotTopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rank is position + 1, so the first row shows 1.
        if 	(holder instanceof HotTopicViewHolder){
            ((HotTopicViewHolder) holder).titleView.setText("#"+labels.get(position).getLbi_name());
            ((HotTopicViewHolder) holder).numView.setText((position + 1) + "");
        }
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    class HotTopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView numView;
        TextView titleView;

        public HotTopicViewHolder(View itemView) {
            super(itemView);
            numView = (TextView)itemView.findViewById(R.id.topic_search_recommend_num);
            titleView = (TextView)itemView.findViewById(R.id.topic_search_recommend_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (topicClickListener != null){
                // getLayoutPosition maps the tap to the row as last laid out. With no listener
                // set, the tap is ignored.
                topicClickListener.onTopicClick(v, labels.get(getLayoutPosition()));
            }
        }
    }


    /**
     * The listener may be set at any time, because each tap reads the field anew.
     */
    public void setOnTopicClickListener(TopicAllAdapter.OnTopicClick listener){
        this.topicClickListener = listener;

    }

}
