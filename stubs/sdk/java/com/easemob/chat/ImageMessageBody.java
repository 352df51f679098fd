// Stand-in for the Easemob chat SDK 2.x ImageMessageBody: an image file sent in a chat.
package com.easemob.chat;

import android.os.Parcel;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {
    public ImageMessageBody(File image) {
        super(image.getAbsolutePath());
    }

    ImageMessageBody(Parcel in) {
        super(in);
    }
}
