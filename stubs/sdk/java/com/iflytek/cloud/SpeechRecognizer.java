// Stand-in for iFlytek's cloud dictation: no speech service here, so every session hears nothing. It begins, and
// when stopped (or after the "vad_bos" silence time) it ends with error 10118 (no speech), on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private Runnable pendingBegin;
    private Runnable pendingEnd;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        final SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return recognizer;
    }

    /** A null value removes the parameter; "params" with null clears them all. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        cancel();
        pendingEnd = new Runnable() {
            @Override
            public void run() {
                pendingEnd = null;
                listener.onEndOfSpeech();
                listener.onError(new SpeechError(SpeechError.NO_SPEECH, "no speech was heard"));
            }
        };
        pendingBegin = new Runnable() {
            @Override
            public void run() {
                pendingBegin = null;
                listener.onBeginOfSpeech();
            }
        };
        handler.post(pendingBegin);
        long silence = 0;
        try {
            silence = Long.parseLong(parameters.get("vad_bos"));
        } catch (NumberFormatException e) {
            // no front silence limit set: end at once
        }
        handler.postDelayed(pendingEnd, silence);
        return 0;
    }

    /** Ends the session now; with nothing heard it reports error 10118. */
    public void stopListening() {
        if (pendingEnd != null) {
            handler.removeCallbacks(pendingEnd);
            handler.post(pendingEnd);
        }
    }

    /** Drops the session without any further callbacks. */
    public void cancel() {
        if (pendingBegin != null) {
            handler.removeCallbacks(pendingBegin);
        }
        if (pendingEnd != null) {
            handler.removeCallbacks(pendingEnd);
        }
        pendingBegin = null;
        pendingEnd = null;
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
