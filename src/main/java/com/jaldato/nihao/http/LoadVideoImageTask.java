/*
 * Decodes a 120x120 thumbnail of a local video file off the UI thread. On the UI thread it then
 * shows the thumbnail, caches it under the file path and makes the image open the video player.
 * The arguments to execute must come in a fixed order: file path, thumbnail path, ImageView,
 * Activity, EMMessage, BaseAdapter. prepareAndDecode stores them in fields that showBitmap reads
 * afterwards. When no bitmap is produced, the chat SDK is asked to fetch the message again, and
 * the adapter is refreshed when that call returns.
 */
package com.jaldato.nihao.http;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VideoMessageBody;
import com.easemob.util.ImageUtils;
import com.jaldato.nihao.ui.activity.ShowVideoActivity;
import com.jaldato.nihao.utils.ImageCache;
import com.jaldato.nihao.utils.Utils;

import java.io.File;

public class LoadVideoImageTask extends AsyncTask<Object, Void, Object> {
    private ImageView imageView = null;
    Activity activity;
    EMMessage message;
    BaseAdapter adapter;

    @Override
    protected Object doInBackground(Object... args) {
        return prepareAndDecode(args);

    }

    @Override
    protected void onPostExecute(Object object) {
        showBitmap((Bitmap) object);
    }

    /**
     * Runs on the background thread. Fewer than six arguments throw
     * ArrayIndexOutOfBoundsException, and a wrong order throws ClassCastException. A missing file
     * returns null, which sends showBitmap into its refetch branch.
     */
    protected Bitmap prepareAndDecode(Object... args) {
        Bitmap bitmap = null;
        filePath = (String) args[0];
        thumbPath = (String) args[1];
        imageView = (ImageView) args[2];
        activity = (Activity) args[3];
        message = (EMMessage) args[4];
        adapter = (BaseAdapter) args[5];
        File file = new File(filePath);
        if (file.exists()) {
            bitmap = ImageUtils.decodeScaleImage(filePath, 120, 120);
        }

        return bitmap;
    }

    /**
     * Assigned in prepareAndDecode before showBitmap reads them; filePath is both the cache key
     * and the view tag.
     */
    String filePath = null;
    String thumbPath = null;

    protected void showBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            ImageCache.getInstance().putBitmap(filePath, bitmap);

            // 点击播放视频
            imageView.setClickable(true);
            imageView.setTag(filePath);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (filePath != null) {
                        VideoMessageBody videoBody = (VideoMessageBody) message.getBody();
                        Intent intent = new Intent(activity, ShowVideoActivity.class);
                        intent.putExtra("localpath", videoBody.getLocalUrl());
                        intent.putExtra("secret", videoBody.getSecret());
                        intent.putExtra("remotepath", videoBody.getRemoteUrl());

                        // Before the player opens, a received video that isn't yet acknowledged is
                        // marked acked locally and a read receipt goes to the sender. If the
                        // receipt throws, the error is printed and playback still starts.
                        if (message != null && message.direct == EMMessage.Direct.RECEIVE && !message.isAcked) {
                            message.isAcked = true;
                            try {
                                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        activity.startActivity(intent);

                    }

                }
            });
        } else {
            // A refetch happens only for failed or received messages and only when the network is
            // available; otherwise the view keeps what it already showed.
            if ((message.status == EMMessage.Status.FAIL || message.direct == EMMessage.Direct.RECEIVE) && Utils.isNetworkAvailable()) {
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        EMChatManager.getInstance().asyncFetchMessage(message);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void param) {
                        // Runs on the UI thread after asyncFetchMessage returns, so the list
                        // redraws from the adapter's data.
                        adapter.notifyDataSetChanged();
                    }

                }.execute();
            }
        }
    }

}
