/*
 * Lists the device's videos through a loader and returns the tapped one to the host activity.
 * onCreateView builds a three-column grid in code with a square-cell adapter. onActivityCreated
 * starts the loader, whose MediaStore query returns only ids. onLoadFinished turns those ids into
 * content uris in the videos list that the adapter reads. onLoaderReset empties that list, and a
 * tap sets the host's result and finishes it.
 */
package com.jaldato.nihao.ui.fragment;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the videos on the device, newest first, for sending in a chat. Picking one finishes the
 * host activity with RESULT_OK and the video's content uri in the "uri" extra, the form that
 * ChatActivity reads for a video.
 */
public class ImageGridFragment extends BaseFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {

    /**
     * Sets both the grid's column count and the divisor for the cell size.
     */
    private static final int COLUMNS = 3;

    /**
     * Shared by the loader callbacks, the adapter and the click handler; rebuilt in full on each
     * load.
     */
    private final List<Uri> videos = new ArrayList<>();
    private VideoGridAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        GridView gridView = new GridView(getActivity());
        gridView.setNumColumns(COLUMNS);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // Square cells: the screen width shared by the columns.
        int cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        adapter = new VideoGridAdapter(cellSize);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        return gridView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loader id 0 is the only one here; initLoader reuses an existing loader with that id
        // instead of querying again.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only _ID is projected, because the uri is built from the id alone; DATE_MODIFIED DESC
        // puts the newest first.
        return new CursorLoader(getActivity(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID}, null, null,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Cleared first so a reload replaces the list instead of appending. The cursor belongs to
        // the loader and is not closed here.
        videos.clear();
        // A null or empty cursor leaves the grid empty.
        if (cursor != null && cursor.moveToFirst()) {
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            do {
                // Id 42 becomes the video table's uri with /42 appended.
                videos.add(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        cursor.getLong(idColumn)));
            } while (cursor.moveToNext());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The uris are dropped because the loader's cursor is going away.
        videos.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The Uri is stored as a Parcelable extra.
        intent.putExtra("uri", videos.get(position));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * An inner class, so it reads the fragment's videos list directly.
     */
    private class VideoGridAdapter extends BaseAdapter {

        /**
         * Cell height in pixels; a 1080-pixel-wide screen gives 360.
         */
        private final int cellSize;

        VideoGridAdapter(int cellSize) {
            this.cellSize = cellSize;
        }

        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public Object getItem(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is always an ImageView here, because this method is the only place cells
            // are made.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(getActivity());
                // Width follows the stretched column and height is cellSize, which keeps the cells
                // square.
                imageView.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Glide draws a frame of the video as its thumbnail.
            Glide.with(ImageGridFragment.this)
                    .load(videos.get(position))
                    .placeholder(new ColorDrawable(Color.LTGRAY))
                    .centerCrop()
                    .into(imageView);
            // A recycled cell gets a new load, which replaces its earlier image.
            return imageView;
        }
    }
}
