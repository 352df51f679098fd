/*
 * Shows a list of image paths or URLs as square thumbnails and reports taps by position. Each
 * thumbnail's size comes from the screen width once, in the constructor. Glide then decodes every
 * image at that size and centre-crops it. Click handling lives in the inner holder, which reads
 * the adapter's listener field.
 */
package com.jaldato.nihao.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.utils.Utils;

import java.util.ArrayList;

public class ChatFileAdapter extends RecyclerView.Adapter {

    private final RequestManager glide;

    private ArrayList<String> images;

    /**
     * Four thumbnails fit across the screen width minus 15dp. For example, a 1080 px screen at
     * density 3 gives (1080 - 45) / 4 = 258 px, using integer division. The height equals the
     * width.
     */
    private final int itemWidth;
    private final int itemHeight;

    private OnClickItemListener itemClickListener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;

        bindImage(imageViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createImageViewHolder(viewGroup, i);
    }


    public interface OnClickItemListener {
        void onClickItem(int position);
    }

    public ChatFileAdapter(Activity activity, ArrayList<String> images) {
        this.images = images;
        glide = Glide.with(activity);

        int screenWidth = Utils.getScreenWidth();
        screenWidth = screenWidth - Utils.dpToPx(15);
        itemWidth = screenWidth / 4;
        itemHeight = itemWidth;
    }

    /**
     * The int argument is not read; every position uses the same picture layout.
     */
    public ImageViewHolder createImageViewHolder(ViewGroup viewGroup, int deadButYouNeedIt) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_file_picture, viewGroup, false);
        return new ImageViewHolder(view);
    }

    public void bindImage(ImageViewHolder imageViewHolder, int position) {
        String uri = images.get(position);

        // override makes Glide decode at the thumbnail size instead of full resolution before
        // cropping.
        glide.load(uri)
                .asBitmap()
                .placeholder(R.mipmap.img_picture_loading_rectangle)
                .error(R.mipmap.img_picture_load_failed_rectangle)
                .override(itemWidth, itemHeight)
                .centerCrop()
                .into(imageViewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Non-static, so its clicks reach the adapter's current itemClickListener field at the moment
     * of the tap.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onClickItem(getAdapterPosition());
            }
        }
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        itemClickListener = listener;
    }

}
