// Stand-in for the Easemob chat SDK 2.x TextMessageBody: the text of a text message.
package com.easemob.chat;

import android.os.Parcel;

public class TextMessageBody extends MessageBody {
    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    TextMessageBody(Parcel in) {
        message = in.readString();
    }

    public String getMessage() {
        return message;
    }

    @Override
    void write(Parcel out) {
        out.writeString(message);
    }
}
