package com.jaldato.nihao.zxing.camera;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Holds the scanner's camera session: init(Context) sets it up once, get() returns it,
 * openDriver(SurfaceHolder) opens it on the preview surface and closeDriver() closes it. No camera device is opened here, so the
 * preview starts and stops but no frames arrive to decode.
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private SurfaceHolder surfaceHolder;
    private boolean previewing;

    private CameraManager() {
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Opens the session on the surface the preview is drawn into.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        surfaceHolder = holder;
    }

    /**
     * Closes the session; the preview stops with it.
     */
    public void closeDriver() {
        stopPreview();
        surfaceHolder = null;
    }

    public void startPreview() {
        if (surfaceHolder != null) {
            previewing = true;
        }
    }

    public void stopPreview() {
        previewing = false;
    }
}
