// Stand-in for the Easemob chat SDK 2.x VideoMessageBody: a video file, its thumbnail, length in seconds and size in bytes.
package com.easemob.chat;

import android.os.Parcel;

import java.io.File;

public class VideoMessageBody extends FileMessageBody {
    private String localThumb;
    private String thumbnailUrl;
    private final int length;
    private final long videoFileLength;

    public VideoMessageBody(File video, String localThumb, int length, long videoFileLength) {
        super(video.getAbsolutePath());
        this.localThumb = localThumb;
        this.length = length;
        this.videoFileLength = videoFileLength;
    }

    VideoMessageBody(Parcel in) {
        super(in);
        localThumb = in.readString();
        thumbnailUrl = in.readString();
        length = in.readInt();
        videoFileLength = in.readLong();
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /** The stand-in server keeps the thumbnail beside the video, under the same secret. */
    public String getThumbnailSecret() {
        return secret;
    }

    public int getLength() {
        return length;
    }

    public long getVideoFileLength() {
        return videoFileLength;
    }

    @Override
    void uploaded(String remoteUrl) {
        super.uploaded(remoteUrl);
        thumbnailUrl = localThumb;
    }

    @Override
    void received() {
        super.received();
        localThumb = thumbnailUrl;
    }

    @Override
    void write(Parcel out) {
        super.write(out);
        out.writeString(localThumb);
        out.writeString(thumbnailUrl);
        out.writeInt(length);
        out.writeLong(videoFileLength);
    }
}
