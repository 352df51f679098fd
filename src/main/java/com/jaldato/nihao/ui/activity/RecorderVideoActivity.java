/*
 * Records one video from the camera into an mp4 in the app's external files directory, or in
 * internal files when that is unavailable, and returns it to the caller as a media store uri. The
 * record button toggles on whether a recorder exists. startRecording opens and unlocks the camera
 * and starts the recorder. stopRecording stops it, inserts the file and sets the result. The
 * camera and recorder are shared fields released by releaseRecorder, which runs on cancel, on a
 * start or stop failure, after a normal stop, and in onPause while recording.
 */
package com.jaldato.nihao.ui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.jaldato.nihao.R;
import com.jaldato.nihao.utils.UserPreferences;

import java.io.File;

/**
 * Records a video for the chat. The first tap on the record button starts recording, the second
 * stops it; a recorded file is added to the media store and its content uri is returned under
 * "uri". With no file (no camera, or it gave no frames) the screen finishes cancelled.
 */
public class RecorderVideoActivity extends BaseActivity implements View.OnClickListener {

    SurfaceView mSurfaceView;
    Button mRecordBt;

    /**
     * Opened and unlocked only while recording; unlocking hands the camera to MediaRecorder.
     */
    private Camera camera;
    private MediaRecorder recorder;
    private File videoFile;
    /**
     * Taken from elapsedRealtime, which does not jump when the wall clock is changed, so the saved
     * duration stays correct.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder_video);
        mSurfaceView = (SurfaceView) findViewById(R.id.recorder_preview);
        mRecordBt = (Button) findViewById(R.id.recorder_start_bt);
        mRecordBt.setOnClickListener(this);
        findViewById(R.id.recorder_cancel_bt).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recorder_cancel_bt) {
            releaseRecorder();
            setResult(RESULT_CANCELED);
            finish();
        } else if (recorder == null) {
            startRecording();
        } else {
            stopRecording();
        }
    }

    private void startRecording() {
        File dir = getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, hence the internal
        // fallback; the millisecond timestamp keeps names of separate recordings apart.
        videoFile = new File(dir != null ? dir : getFilesDir(), "video_" + System.currentTimeMillis() + ".mp4");
        try {
            camera = Camera.open();
            // unlock must come before setCamera, or the recorder cannot take the camera.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder needs its sources set before the output format, the format before the
            // encoders and output file, and prepare before start; reordering these calls makes
            // them throw.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(videoFile.getAbsolutePath());
            recorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            mRecordBt.setText(R.string.stop_recording);
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            finishWithoutVideo();
        }
    }

    private void stopRecording() {
        // Measured before stop, in milliseconds; stopping 5,200 ms after start stores 5200 as the
        // duration.
        int duration = (int) (SystemClock.elapsedRealtime() - startTime);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after starting throws when no data was written.
            e.printStackTrace();
            releaseRecorder();
            // The partly written file is removed so no empty mp4 is left behind.
            videoFile.delete();
            finishWithoutVideo();
            return;
        }
        releaseRecorder();
        // A missing or zero-length file means nothing usable was written, and it is handled like a
        // failed stop.
        if (videoFile == null || !videoFile.isFile() || videoFile.length() == 0) {
            finishWithoutVideo();
            return;
        }
        ContentValues values = new ContentValues();
        // DATA makes the new media store row point at this file by its path.
        values.put(MediaStore.Video.Media.DATA, videoFile.getAbsolutePath());
        values.put(MediaStore.Video.Media.TITLE, videoFile.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DURATION, duration);
        // insert returns null when the provider does not accept the row, which is treated as a
        // failure.
        Uri uri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            finishWithoutVideo();
            return;
        }
        // The caller reads the content uri from the "uri" extra.
        setResult(RESULT_OK, new Intent().putExtra("uri", uri));
        finish();
    }

    private void finishWithoutVideo() {
        UserPreferences.ToastHelper.show(R.string.video_record_failed);
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The recorder goes first because it holds the unlocked camera; nulling both makes a second
     * call do nothing.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving while recording drops the recording.
        if (recorder != null) {
            releaseRecorder();
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
