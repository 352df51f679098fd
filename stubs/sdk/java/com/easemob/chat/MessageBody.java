// Stand-in for the Easemob chat SDK 2.x MessageBody: the content of an EMMessage.
package com.easemob.chat;

import android.os.Parcel;

public abstract class MessageBody {
    /** Writes the body's fields; each subclass reads them back in its Parcel constructor. */
    abstract void write(Parcel out);
}
