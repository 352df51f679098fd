/*
 * Plays a chat video, either from a local file or after fetching it first. onCreate plays at once
 * when localpath names an existing file. Otherwise, given a remotepath, it builds a path under the
 * app's files/video folder if none was passed and starts a download through the chat SDK. The
 * download callbacks move to the UI thread and then either play the video or report the failure
 * and close. With neither path usable, it shows a message and closes. localPath is both the
 * download target and the playback source, and liveActivity guards callbacks that arrive after
 * destruction.
 */
package com.jaldato.nihao.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.utils.UserPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays a chat video. Extras: "localpath" (the file on this device), "remotepath" and "secret"
 * (where the chat server keeps it). A video not yet on the device is downloaded first.
 */
public class ShowVideoActivity extends BaseActivity {

    VideoView mVideoView;
    TextView mLoadingTv;

    /**
     * Download target and playback source; settled within onCreate before any download starts.
     */
    private String localPath;
    /**
     * Cleared in onDestroy, so a download finishing later plays nothing.
     */
    private ShowVideoActivity liveActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);
        // Set here so the download callbacks can tell whether the screen still exists.
        liveActivity = this;
        mVideoView = (VideoView) findViewById(R.id.show_video_vv);
        mLoadingTv = (TextView) findViewById(R.id.show_video_loading_tv);
        localPath = getIntent().getStringExtra("localpath");
        String remotePath = getIntent().getStringExtra("remotepath");
        String secret = getIntent().getStringExtra("secret");
        // isFile rejects both a missing file and a directory. A localpath given but absent falls
        // through to a download into that same path.
        if (!TextUtils.isEmpty(localPath) && new File(localPath).isFile()) {
            playVideo();
        } else if (!TextUtils.isEmpty(remotePath)) {
            if (TextUtils.isEmpty(localPath)) {
                File dir = new File(getFilesDir(), "video");
                dir.mkdirs();
                // A remote path ending in /abc123 gives <files>/video/abc123.mp4.
                localPath = new File(dir, Uri.parse(remotePath).getLastPathSegment() + ".mp4").getAbsolutePath();
            }
            downloadVideo(remotePath, secret);
        } else {
            UserPreferences.ToastHelper.show(R.string.video_not_found);
            finish();
        }
    }

    private void downloadVideo(String remotePath, String secret) {
        // The loading label stays until a successful download hides it.
        mLoadingTv.setVisibility(View.VISIBLE);
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(secret)) {
            // The header is added only for a non-empty secret; otherwise the request carries none.
            headers.put("share-secret", secret);
        }
        EMChatManager.getInstance().downloadFile(remotePath, localPath, headers, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The SDK callback may run on another thread, so the views are touched only inside
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (liveActivity != null) {
                            mLoadingTv.setVisibility(View.GONE);
                            playVideo();
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                // A partly written file would be taken for the video next time.
                new File(localPath).delete();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (liveActivity != null) {
                            UserPreferences.ToastHelper.show(R.string.video_download_failed);
                            finish();
                        }
                    }
                });
            }

            // Progress is ignored; the loading label shows no percentage.
            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void playVideo() {
        // A fresh controller is attached on each play.
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setVideoPath(localPath);
        mVideoView.start();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super so callbacks queued after this point skip playing and toasts.
        liveActivity = null;
        super.onDestroy();
    }
}
