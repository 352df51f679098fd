// Stand-in for the Easemob chat SDK 2.x FileMessageBody: a message body with a file, kept locally and on the chat server.
package com.easemob.chat;

import android.os.Parcel;

import com.easemob.EMCallBack;

public abstract class FileMessageBody extends MessageBody {
    String localUrl;
    String remoteUrl;
    String secret;
    /** Told when the attachment has been fetched (EMChatManager.asyncFetchMessage). */
    transient EMCallBack downloadCallback;

    FileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    FileMessageBody(Parcel in) {
        localUrl = in.readString();
        remoteUrl = in.readString();
        secret = in.readString();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getSecret() {
        return secret;
    }

    public void setDownloadCallback(EMCallBack callback) {
        downloadCallback = callback;
    }

    /** The server keeps the uploaded file at remoteUrl. */
    void uploaded(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    /** On the receiving side the local copy is the server's file until it is fetched elsewhere. */
    void received() {
        localUrl = remoteUrl;
    }

    @Override
    void write(Parcel out) {
        out.writeString(localUrl);
        out.writeString(remoteUrl);
        out.writeString(secret);
    }
}
