package com.jaldato.nihao.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jaldato.nihao.ui.activity.QRCaptureActivity;
import com.jaldato.nihao.zxing.camera.CameraManager;

import java.util.Vector;

/**
 * Runs the scan for QRCaptureActivity on the main thread: starts the camera preview, hands each
 * decoded result to the activity, and quitSynchronously() stops it all.
 */
public final class CaptureActivityHandler extends Handler {

    public static final int DECODE_SUCCEEDED = 1;
    public static final int DECODE_FAILED = 2;
    public static final int RESTART_PREVIEW = 3;
    /**
     * Key of the barcode picture in a DECODE_SUCCEEDED message's data.
     */
    public static final String BARCODE_BITMAP = "barcode_bitmap";

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final QRCaptureActivity activity;
    private State state;

    public CaptureActivityHandler(QRCaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                Bundle bundle = message.getData();
                Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable(BARCODE_BITMAP);
                activity.handleDecode((Result) message.obj, barcode);
                break;
            case DECODE_FAILED:
                // Keeps scanning: the next preview frame is decoded when it comes.
                state = State.PREVIEW;
                break;
            default:
                break;
        }
    }

    /**
     * Stops the preview and drops any result not yet handed on.
     */
    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(RESTART_PREVIEW);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            activity.drawViewfinder();
        }
    }
}
