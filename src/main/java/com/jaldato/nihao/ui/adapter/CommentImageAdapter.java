/*
 * Shows comment pictures in a RecyclerView, each loaded with Glide at a fixed size and
 * center-cropped, and opens the large gallery screen at the tapped picture. The adapter itself is
 * the click listener for every image view. Each bind stores the row position in the view's tag,
 * and onClick reads that tag back to learn which picture was tapped. The same pictures list passed
 * in is handed on to the gallery.
 */
package com.jaldato.nihao.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.ui.activity.LargePictureGalleryActivity;
import com.jaldato.nihao.utils.Utils;

import java.util.ArrayList;

public class CommentImageAdapter extends RecyclerView.Adapter<CommentImageAdapter.ImageViewHolder> implements View.OnClickListener {
    /**
     * Target decode height in pixels: 320 dp converted by Utils.dpToPx.
     */
    private final int imageHeight;
    /**
     * Screen width minus 36 dp; for example, a 1080 px wide screen at 3x density gives 1080 - 108
     * = 972 px.
     */
    private final int imageWidth;
    private final RequestManager requestManager;
    private final ArrayList<Pictures> pictures;
    private final Context context;

    public CommentImageAdapter(Activity activity, ArrayList<Pictures> pictures) {
        // Glide request manager tied to the activity's lifecycle.
        requestManager = Glide.with(activity);
        this.pictures = pictures;
        imageHeight = Utils.dpToPx(320);
        imageWidth = Utils.getScreenWidth() - Utils.dpToPx(36);
        context = activity;
    }


    @Override
    public CommentImageAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_image, parent, false);
        ImageViewHolder viewHolder = new ImageViewHolder(view);
        // One shared listener (this adapter) is attached once per holder, so the position cannot
        // be captured here while holders are reused.
        viewHolder.image.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // The tag is rewritten on every bind so that onClick sees the current position of a
        // recycled view, not the position it was first created for.
        holder.image.setTag(position);
        // The big-picture path from the bean is appended to a fixed base address. Decoding is
        // forced to imageWidth x imageHeight and center-cropped, with a placeholder while loading
        // and an error drawable on failure.
        requestManager.load("http://www.media-server.example/" + pictures.get(position).getPicture_big_network_url()).asBitmap().placeholder(R.mipmap.img_picture_loading_rectangle).error(R.mipmap.img_picture_load_failed_rectangle).override(imageWidth, imageHeight).centerCrop().into(holder.image);
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }


    @Override
    public void onClick(View view) {
        // Unboxes the Integer stored by onBindViewHolder.
        int position = (int) view.getTag();
        // Passes the whole list plus the start index to the gallery.
        LargePictureGalleryActivity.start(context, position, pictures);
    }

    /**
     * Holds the single ImageView found by R.id.image.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
