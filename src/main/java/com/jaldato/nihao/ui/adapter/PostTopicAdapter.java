/*
 * Shows topic labels in a RecyclerView, each as a blue "#  name" row with its icon hidden, and
 * passes row clicks to a listener. The adapter shares the caller's label list. addLabels and
 * clearLabels change that list in place and then redraw every row. Each holder reads the same list
 * on a click, using its layout position. One row layout and one holder type serve every view type
 * asked for.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.LabelBean;

import java.util.List;

public class PostTopicAdapter extends RecyclerView.Adapter {

    private final int itemType = 0x01;
    private final int headerType = 0x02;

    public interface OnTopicClick{
        void onTopicClick(View view, LabelBean info);
    }

    List<LabelBean> labels;

    private OnTopicClick onTopicClickListener;
    private LayoutInflater inflater;
    private boolean dirty = false;

    public void setOnTopicClickListener(OnTopicClick onTopicClickListener) {
        this.onTopicClickListener = onTopicClickListener;
    }

    private Context context;

    /**
     * Keeps the given list itself, not a copy, so changes made later by the caller or by addLabels
     * and clearLabels show up here. The list must not be null, because getItemCount reads its
     * size.
     */
    public PostTopicAdapter(Context context, List<LabelBean> labels) {
        inflater = LayoutInflater.from(context);
        this.labels = labels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_vague_topic, parent, false);
        return new TopicViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof TopicViewHolder){
            // The title's tag carries the bare name, without the "#  " prefix that is added to its
            // text.
            LabelBean bean = labels.get(position);
            Log.e("TAG","post"+position);
            ((TopicViewHolder)holder).titleTv.setText("#  "+bean.getLbi_name());
            ((TopicViewHolder)holder).titleTv.setTag(bean.getLbi_name());
            ((TopicViewHolder)holder).iconIv.setVisibility(View.GONE);
            ((TopicViewHolder) holder).titleTv.setTextColor(Color.BLUE);
        }
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }


    public void addLabels(List<LabelBean> labels){
        this.labels.addAll(labels);
        notifyDataSetChanged();
    }

    public void clearLabels(){
        this.labels.clear();
        notifyDataSetChanged();
    }


    class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleTv;
        ImageView iconIv;
        public TopicViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }



        private void bindViews(View itemView) {
            titleTv = (TextView) itemView.findViewById(R.id.topic_search_recommend_title);
            iconIv = (ImageView) itemView.findViewById(R.id.topic_search_recommend_title_iv);
            // The whole row is clickable. onClick below looks up the label by the holder's current
            // layout position and passes the row view and that label to the listener set through
            // setOnTopicClickListener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onTopicClickListener.onTopicClick(v,labels.get(getLayoutPosition()));
        }
    }

}
