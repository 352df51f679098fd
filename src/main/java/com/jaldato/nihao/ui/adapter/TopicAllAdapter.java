/*
 * Shows topic labels as rows, each with its name and a message line that shows only for labels
 * without a date. The constructor copies the given labels into the adapter's own list; addLabels
 * appends to it and clearLabels empties it, each followed by a full refresh. Row taps look the
 * label up by the row's current position and pass it to the listener.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.LabelBean;

import java.util.ArrayList;
import java.util.List;

public class TopicAllAdapter extends RecyclerView.Adapter {
    private final int itemTypeFirst = 1;
    private final int itemTypeSecond = 2;
    private boolean hasLoaded = false;
    List<LabelBean> labels;
    private LayoutInflater inflater;
    private Context context;
    private OnTopicClick topicClickListener;

    public void setOnTopicClickListener(OnTopicClick listener) {
        this.topicClickListener = listener;
    }

    public TopicAllAdapter(Context context, List<LabelBean> labels) {
        this.inflater = LayoutInflater.from(context);
        // Because of this copy, later changes to the caller's list do not show here.
        this.labels = new ArrayList<>();
        this.labels.addAll(labels);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_vague_topic, parent, false);
        TopicViewHolder viewHolder = new TopicViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicViewHolder) {
            LabelBean label = labels.get(position);
            Log.e("TAG", "post" + position);
            // A null or empty date shows the message view; any date hides it.
            if (TextUtils.isEmpty(label.getLbi_date())) {

                ((TopicViewHolder) holder).messageView.setVisibility(View.VISIBLE);
            } else {
                ((TopicViewHolder) holder).messageView.setVisibility(View.GONE);
            }
            ((TopicViewHolder) holder).titleView.setText(label.getLbi_name());
            ((TopicViewHolder) holder).titleView.setTag(label.getLbi_name());
        }
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        TextView messageView;


        public TopicViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            titleView = (TextView) view.findViewById(R.id.topic_search_recommend_title);
            messageView = (TextView) view.findViewById(R.id.post_topic_message);
            // The whole row view is the tap target, not just the title.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is called without a null check, so setOnTopicClickListener must have
            // run before any row is tapped; reading the position at tap time keeps it in line with
            // the current list.
            LabelBean label = labels.get(getLayoutPosition());
            topicClickListener.onTopicClick(v, label);
        }
    }

    public void addLabels(List<LabelBean> newLabels) {
        labels.addAll(newLabels);
        notifyDataSetChanged();
    }

    /**
     * 清除数据
     */
    public void clearLabels() {
        labels.clear();
        notifyDataSetChanged();
    }

    public interface OnTopicClick {
        public void onTopicClick(View v, LabelBean mlabel);
    }

}
