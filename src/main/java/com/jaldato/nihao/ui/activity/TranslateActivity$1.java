package com.jaldato.nihao.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.jaldato.nihao.R;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

/**
 * Forwards recognizer callbacks to the activity. Relies on the dialogs that setupPresenters
 * creates before any listening can start.
 */
class TranslateActivity$1 implements RecognizerListener {
    final TranslateActivity activity;

    TranslateActivity$1(TranslateActivity activity)
    {
        this.activity = activity;
    }

    public void onBeginOfSpeech() {}

    public void onError(SpeechError error)
    {
        // Cancel and dismiss only while recording shows. Code 10118 opens the retry dialog; any
        // other code shows a toast.
        if (this.activity.recordingDialog.isShowing())
        {
            this.activity.speechRecognizer.cancel();
            this.activity.recordingDialog.dismiss();
        }
        if (error.getErrorCode() == 10118)
            this.activity.recordingErrorDialog.show();
        else
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.System_Error), Toast.LENGTH_SHORT).show();
    }

    public void onEndOfSpeech()
    {
        this.activity.recordingDialog.dismiss();
    }

    public void onEvent(int eventType, int arg1, int arg2, Bundle extras) {}

    public void onResult(RecognizerResult result, boolean isLast)
    {
        this.activity.handleRecognizerResult(result, isLast);
    }

    public void onVolumeChanged(int volume, byte[] data)
    {
        this.activity.recordingDialog.setRecordingVolume(volume);
    }
}
