// Stand-in for the Easemob chat SDK 2.x VoiceRecorder: there is no microphone here, so it writes a placeholder AMR file and times the "recording".
package com.easemob.util;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public class VoiceRecorder {
    /** Header of an AMR file with no audio frames. */
    private static final byte[] AMR_HEADER = "#!AMR\n".getBytes(Charset.forName("US-ASCII"));
    /** Returned by stopRecoding when the file could not be written (the app shows "no permission"). */
    private static final int ERROR_NO_FILE = -1011;

    private final Handler handler;
    private boolean recording;
    private long startTime;
    private File file;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /** Starts a recording for the chat with userName; dir may be null for the app's own voice folder. */
    public String startRecording(String dir, String userName, Context context) throws IOException {
        discardRecording();
        startTime = System.currentTimeMillis();
        File folder = dir != null ? new File(dir) : new File(context.getFilesDir(), "voice");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        file = new File(folder, getVoiceFileName(userName));
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(AMR_HEADER);
        } finally {
            out.close();
        }
        recording = true;
        // Level 0 (silence) for the microphone animation: nothing is heard.
        handler.sendEmptyMessage(0);
        return file.getAbsolutePath();
    }

    public boolean isRecording() {
        return recording;
    }

    public void discardRecording() {
        if (recording && file != null) {
            file.delete();
        }
        recording = false;
    }

    /** Ends the recording; returns its length in whole seconds. */
    public int stopRecoding() {
        recording = false;
        if (file == null || !file.exists()) {
            return ERROR_NO_FILE;
        }
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    public String getVoiceFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }

    public String getVoiceFileName(String userName) {
        return userName + startTime + ".amr";
    }
}
