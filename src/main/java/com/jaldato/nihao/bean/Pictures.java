/*
 * Describes one picture in up to three network sizes plus a thumbnail URL, together with a
 * client-side local file path or bundled image id, and packs all of it into a Parcel. The fourteen
 * fields are written and read in the same order. The client-only fields are included, so a local
 * path or resource id survives when a picture is passed to another screen.
 */
package com.jaldato.nihao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of the shared "pictures" JSON object. The URLs are paths relative to an image host.
 * loca_picture (a local file path) and picture_resource_id (a bundled example image) are set on
 * the client only.
 */
public class Pictures implements Parcelable {

    /**
     * picture_id has a getter only; among the shown code, the Parcel constructor is its only
     * assignment.
     */
    private int picture_id;
    private String picture_small_network_url;
    private String picture_big_network_url;
    private String picture_original_network_url;
    /**
     * The thumbnail URL has a setter but no getter, and it has no width or height fields, unlike
     * the small, big and original sizes.
     */
    private String picture_thumbnail_network_url;
    /**
     * Each dimension has a getter only, so within the shown code only the Parcel constructor
     * assigns it; an unfilled one reads 0.
     */
    private int picture_small_width;
    private int picture_small_height;
    private int picture_big_width;
    private int picture_big_height;
    private int picture_original_width;
    private int picture_original_height;
    /**
     * Held as an int like the dimensions, and 0 when unset.
     */
    private int picture_original_size;
    /**
     * Android never hands out resource id 0, so 0 here means no bundled image has been set.
     */
    private int picture_resource_id;
    /**
     * Null unless setLoca_picture runs, so a null check tells a picture with a local file from one
     * without.
     */
    private String loca_picture;

    public int getPicture_id() {
        return picture_id;
    }

    public String getPicture_small_network_url() {
        return picture_small_network_url;
    }

    public void setPicture_small_network_url(String picture_small_network_url) {
        this.picture_small_network_url = picture_small_network_url;
    }

    public String getPicture_big_network_url() {
        return picture_big_network_url;
    }

    public void setPicture_big_network_url(String picture_big_network_url) {
        this.picture_big_network_url = picture_big_network_url;
    }

    public String getPicture_original_network_url() {
        return picture_original_network_url;
    }

    public void setPicture_original_network_url(String picture_original_network_url) {
        this.picture_original_network_url = picture_original_network_url;
    }

    public void setPicture_thumbnail_network_url(String picture_thumbnail_network_url) {
        this.picture_thumbnail_network_url = picture_thumbnail_network_url;
    }

    public int getPicture_small_width() {
        return picture_small_width;
    }

    public int getPicture_small_height() {
        return picture_small_height;
    }

    public int getPicture_big_width() {
        return picture_big_width;
    }

    public int getPicture_big_height() {
        return picture_big_height;
    }

    public int getPicture_original_width() {
        return picture_original_width;
    }

    public int getPicture_original_height() {
        return picture_original_height;
    }

    public int getPicture_original_size() {
        return picture_original_size;
    }

    public int getPicture_resource_id() {
        return picture_resource_id;
    }

    public void setPicture_resource_id(int picture_resource_id) {
        this.picture_resource_id = picture_resource_id;
    }

    public String getLoca_picture() {
        return loca_picture;
    }

    public void setLoca_picture(String loca_picture) {
        this.loca_picture = loca_picture;
    }

    /**
     * Plain constructor for building a picture through setters, as for a local file or a bundled
     * image.
     */
    public Pictures() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match Pictures(Parcel) field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.picture_id);
        dest.writeString(this.picture_small_network_url);
        dest.writeString(this.picture_big_network_url);
        dest.writeString(this.picture_original_network_url);
        dest.writeString(this.picture_thumbnail_network_url);
        dest.writeInt(this.picture_small_width);
        dest.writeInt(this.picture_small_height);
        dest.writeInt(this.picture_big_width);
        dest.writeInt(this.picture_big_height);
        dest.writeInt(this.picture_original_width);
        dest.writeInt(this.picture_original_height);
        dest.writeInt(this.picture_original_size);
        dest.writeInt(this.picture_resource_id);
        // The local path is written last, so the Parcel constructor's last read must stay
        // readString for it.
        dest.writeString(this.loca_picture);
    }

    protected Pictures(Parcel in) {
        this.picture_id = in.readInt();
        this.picture_small_network_url = in.readString();
        this.picture_big_network_url = in.readString();
        this.picture_original_network_url = in.readString();
        this.picture_thumbnail_network_url = in.readString();
        this.picture_small_width = in.readInt();
        this.picture_small_height = in.readInt();
        this.picture_big_width = in.readInt();
        this.picture_big_height = in.readInt();
        this.picture_original_width = in.readInt();
        this.picture_original_height = in.readInt();
        this.picture_original_size = in.readInt();
        // Read as an int in the thirteenth position, matching writeInt(picture_resource_id);
        // moving either line alone shifts loca_picture onto the wrong data.
        this.picture_resource_id = in.readInt();
        this.loca_picture = in.readString();
    }

    /**
     * Android finds this CREATOR by name, and Comment uses it in createTypedArrayList to rebuild
     * its pictures list.
     */
    public static final Creator<Pictures> CREATOR = new Creator<Pictures>() {
        @Override
        public Pictures createFromParcel(Parcel source) {
            return new Pictures(source);
        }

        @Override
        public Pictures[] newArray(int size) {
            return new Pictures[size];
        }
    };
}
