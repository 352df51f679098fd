/*
 * Describes the item a post shares: its id, a type code stored in image, and the title and message
 * shown in the post. getShareIv turns that type code into an icon resource. The object crosses
 * component boundaries as a Parcel, written and read back in the same field order.
 */
package com.jaldato.nihao.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.jaldato.nihao.R;

/**
 * What a post shares: id of the shared item, image = share type (1 news, 6 event, 8 merchant),
 * title and message as shown in the post.
 */
public class ShareParams implements Parcelable {

    private int id;
    private int image;
    private String title;
    private String message;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Icon for a share type (1 news, 6 event, 8 merchant).
     */
    public static int getShareIv(int type) {
        // Only 6 and 8 get their own icon. A news share, type 1, falls to the default just like
        // any unknown code, so getShareIv(1) and getShareIv(99) return the same icon.
        switch (type) {
            case 6:
                return R.mipmap.icon_guide_myevents;
            case 8:
                return R.mipmap.icon_guide_add_new_shop;
            // Any unmatched code, including 0 from a never-set image field, gets the generic share
            // icon.
            default:
                return R.mipmap.icon_share;
        }
    }

    public ShareParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match ShareParams(Parcel) field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.image);
        dest.writeString(this.title);
        dest.writeString(this.message);
    }

    /**
     * Order here is int, int, String, String, matching writeToParcel; title and message can be
     * null and stay null after the round trip.
     */
    protected ShareParams(Parcel in) {
        this.id = in.readInt();
        this.image = in.readInt();
        this.title = in.readString();
        this.message = in.readString();
    }

    /**
     * Used by Parcel readers, including Status's createTypedArrayList and readParcelable paths
     * when a ShareParams is nested elsewhere.
     */
    public static final Creator<ShareParams> CREATOR = new Creator<ShareParams>() {
        @Override
        public ShareParams createFromParcel(Parcel source) {
            return new ShareParams(source);
        }

        @Override
        public ShareParams[] newArray(int size) {
            return new ShareParams[size];
        }
    };
}
