/*
 * Holds one entry of the services grid: an int id, an int image id and a display name. The entry
 * is passed between Android components as a Parcel. writeToParcel flattens the three fields, and
 * CREATOR rebuilds them through the protected Parcel constructor in the same order.
 */
package com.jaldato.nihao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the services grid on the personal page.
 */
public class ProfileService implements Parcelable {

    private int id;
    /**
     * Plain int with no range checks; it starts at 0 when the no-argument constructor is used.
     */
    private int serviceImageID;
    private String serviceName;

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public int getServiceImageID() {
        return serviceImageID;
    }

    public void setServiceImageID(int serviceImageID) {
        this.serviceImageID = serviceImageID;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public ProfileService() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Write order must match ProfileService(Parcel) field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.serviceImageID);
        dest.writeString(this.serviceName);
    }

    /**
     * Reads int, int, String, the same order writeToParcel writes them, so a reordered read would
     * assign id and image id to each other.
     */
    protected ProfileService(Parcel in) {
        this.id = in.readInt();
        this.serviceImageID = in.readInt();
        this.serviceName = in.readString();
    }

    /**
     * The framework looks up this static field by name to recreate instances.
     */
    public static final Creator<ProfileService> CREATOR = new Creator<ProfileService>() {
        @Override
        public ProfileService createFromParcel(Parcel source) {
            return new ProfileService(source);
        }

        @Override
        public ProfileService[] newArray(int size) {
            return new ProfileService[size];
        }
    };
}
