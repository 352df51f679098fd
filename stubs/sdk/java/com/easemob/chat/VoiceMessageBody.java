// Stand-in for the Easemob chat SDK 2.x VoiceMessageBody: a voice file and its length in seconds.
package com.easemob.chat;

import android.os.Parcel;

import java.io.File;

public class VoiceMessageBody extends FileMessageBody {
    private final int length;

    public VoiceMessageBody(File voice, int length) {
        super(voice.getAbsolutePath());
        this.length = length;
    }

    VoiceMessageBody(Parcel in) {
        super(in);
        length = in.readInt();
    }

    public int getLength() {
        return length;
    }

    @Override
    void write(Parcel out) {
        super.write(out);
        out.writeInt(length);
    }
}
