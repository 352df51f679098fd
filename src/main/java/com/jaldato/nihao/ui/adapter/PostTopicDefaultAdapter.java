/*
 * Fills a ListView with topic rows and section headers from one list of labels. A label named
 * "title" is drawn as a grey header that shows its date text. Any other label is a white "# name"
 * row, with a "New Topic" note when its date says so. Rows past the last drawn header marked "Hot"
 * get a blue title. updateData replaces the list contents and redraws.
 */
package com.jaldato.nihao.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.LabelBean;
import com.jaldato.nihao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PostTopicDefaultAdapter extends BaseAdapter {

    private List<LabelBean> items;
    private LayoutInflater inflater;
    /**
     * Position of the last "Hot" header seen by getView; it starts at 4 until such a header is
     * drawn. Rows with a greater position get blue titles. For example, with a Hot header at 2,
     * row 3 turns blue and row 2 does not.
     */
    private int hotPosition = 4;

    /**
     * A null list is replaced by a new empty one. Otherwise the caller's list is kept, so
     * updateData clears and refills that same list.
     */
    public PostTopicDefaultAdapter(Activity activity, @Nullable List<LabelBean> items){
        inflater = LayoutInflater.from(activity);
        if (items!=null){
            this.items = items;
        }else{
            this.items = new ArrayList<LabelBean>();
        }
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private boolean dataSet = false;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view gets a ViewHolder stored as its tag, and a recycled view gets its holder back
        // from that tag.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_post_topic, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        // default state
        holder.getTitle().setTextColor(Color.rgb(78, 78, 78));
        holder.getTitle().setVisibility(View.VISIBLE);
        holder.getMessage().setVisibility(View.VISIBLE);
        if(items.get(position).getLbi_name().equals("title")){
            holder.getMessage().setText(items.get(position).getLbi_date());
            holder.getTitle().setVisibility(View.GONE);
            convertView.setBackgroundColor(Color.rgb(243,243,243));
            if(TextUtils.equals(items.get(position).getLbi_date(), "Hot")){
                hotPosition = position;
            }
        }else{
            holder.getTitle().setText("# "+items.get(position).getLbi_name());
            convertView.setBackgroundColor(Color.WHITE);
            holder.getMessage().setVisibility(View.GONE);
            // If it's new, show the new label.
            if(TextUtils.equals(items.get(position).getLbi_date(), "New Topic")){
                holder.getMessage().setVisibility(View.VISIBLE);
                holder.getMessage().setText("New Topic");
            }
            // setHeight pins both the minimum and maximum height. A row with no note gets a fixed
            // 50dp title. A row showing "New Topic" lifts both limits again, undoing a fixed
            // height that a recycled view may still carry.
            if(holder.getMessage().getVisibility()== View.GONE){
                holder.getTitle().setHeight(Utils.dpToPx(50));
            }else{
                holder.getTitle().setMinHeight(0);
                holder.getTitle().setMaxHeight(Integer.MAX_VALUE);
            }
        }
        // Runs after the default grey color is set, so it overrides that color for every row past
        // hotPosition, header or not.
        if(position>hotPosition){
            holder.getTitle().setTextColor(Color.rgb(74, 183, 253));
        }



        return convertView;
    }

    /**
     * Replaces all rows in place and redraws. hotPosition is not reset, so it keeps the last Hot
     * header position until getView meets a new one.
     */
    public void updateData(List<LabelBean> labels){
        dataSet = true;
        items.clear();
        items.addAll(labels);
        notifyDataSetChanged();
    }


    class ViewHolder{
        View itemView;
        TextView titleTv;
        TextView messageTv;
        public ViewHolder(View view) {
            itemView = view;
        }


        /**
         * Each view is looked up on first use and cached in the holder, so a recycled row searches
         * its layout at most once per view.
         */
        public TextView getTitle(){
            if(titleTv==null){
                titleTv = (TextView)itemView.findViewById(R.id.post_topic_title);
            }
            return titleTv;
        }

        public TextView getMessage(){
            if(messageTv==null){
                messageTv = (TextView)itemView.findViewById(R.id.post_topic_message);
            }
            return messageTv;
        }

    }
}
