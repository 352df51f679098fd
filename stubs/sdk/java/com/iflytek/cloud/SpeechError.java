// Stand-in for iFlytek's session error (a numeric code).
package com.iflytek.cloud;

public class SpeechError extends Exception {

    /** Nothing was heard before the session ended. */
    public static final int NO_SPEECH = 10118;

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
