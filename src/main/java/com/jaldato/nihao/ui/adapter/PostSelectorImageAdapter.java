package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.jaldato.nihao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures (local paths) for the draggable grid pager of the post and editor screens:
 * one cell per picture with a delete badge. The adapter keeps the caller's list itself, so a
 * delete here removes the path from the caller's list too, and the caller's rearranging shows
 * here.
 */
public class PostSelectorImageAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final RequestManager requestManager;
    private List<String> paths = new ArrayList<>();
    private OnPostImageOnClickListener listener;

    public PostSelectorImageAdapter(Context context, RequestManager requestManager) {
        this.inflater = LayoutInflater.from(context);
        this.requestManager = requestManager;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_post_selector_image, parent, false);
        }
        final String path = paths.get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        View delete = convertView.findViewById(R.id.ivBadgeDelete);
        requestManager.load(path)
                .placeholder(R.mipmap.img_picture_loading)
                .error(R.mipmap.img_picture_load_failed)
                .centerCrop()
                .into(image);
        // The index is looked up at click time, since the cells may have been dragged since.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = paths.indexOf(path);
                if (listener != null && index >= 0) {
                    listener.onClickDelete(index);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = paths.indexOf(path);
                if (index < 0) {
                    return;
                }
                paths.remove(index);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onDelete(paths.size());
                }
            }
        });
        return convertView;
    }

    /**
     * Shows the given paths; the list is kept, not copied.
     */
    public void setData(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    public void setPictures(List<String> pictures) {
        setData(pictures);
    }

    public void setOnImageClickListener(OnPostImageOnClickListener listener) {
        this.listener = listener;
    }

    public void setOnPostImageOnClickListener(OnPostImageOnClickListener listener) {
        setOnImageClickListener(listener);
    }

    public interface OnPostImageOnClickListener {
        /**
         * A picture was deleted; count is how many remain.
         */
        void onDelete(int count);

        /**
         * A picture was tapped (to view it large).
         */
        void onClickDelete(int position);
    }
}
