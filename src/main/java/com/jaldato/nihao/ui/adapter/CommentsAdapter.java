/*
 * RecyclerView adapter that inflates item_last_comments rows and binds their views into
 * MyViewHolder through ButterKnife. The row count is the constant ten. onBindViewHolder writes
 * nothing into the holder, so each row displays only what the layout itself defines. The
 * constructor keeps just the context.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.listener.OnClickListener;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.MyViewHolder> implements  OnClickListener{
    private Context context;
    public CommentsAdapter(Context context, RequestParams params) {
        this.context = context;
    }

    @Override
    public CommentsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_last_comments, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentsAdapter.MyViewHolder holder, int position) {
    }

    // 固定显示 10 项
    @Override
    public int getItemCount() {
        // The count does not depend on any data source, so exactly ten rows are created and
        // scrolled through.
        return 10;
    }

    @Override
    public void onClick(View v, int position) {

    }

    /**
     * Its twelve annotated fields are filled by ButterKnife.inject in the constructor. The
     * annotation IDs must match those looked up by the CommentsAdapter$MyViewHolder$$ViewInjector
     * class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.item_comments_title_new)
        TextView new_txt;
        @InjectView(R.id.item_comments_top_title)
        TextView top_text;
        @InjectView(R.id.item_comments_top_moeny)
        TextView top_moeny;
        @InjectView(R.id.item_comments_body_image)
        ImageView body_image;
        @InjectView(R.id.item_comments_body_name)
        TextView body_name;
        @InjectView(R.id.restaurants_item_rating_bar)
        RatingBar rating_bar;
        @InjectView(R.id.item_comments_body_comments)
        TextView body_comments;
        @InjectView(R.id.item_comments_body_time)
        TextView body_time;
        @InjectView(R.id.item_comments_body_image_one)
        ImageView body_img_one;
        @InjectView(R.id.item_comments_body_image_two)
        ImageView body_img_two;
        @InjectView(R.id.item_comments_body_image_three)
        ImageView body_img_three;
        @InjectView(R.id.item_comments_body_image_four)
        TextView body_img_four;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView. A missing ID makes construction throw, so
            // a holder never exists with only some of its views bound.
            ButterKnife.inject(this, itemView);
        }
    }
}
