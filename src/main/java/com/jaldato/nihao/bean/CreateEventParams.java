/*
 * Carries the event form's values between the create and edit screens. Every field is a String, an
 * int or an ArrayList of Strings, so the whole object goes through Java serialization. A new field
 * of a non-serializable type would make writing it as an extra throw.
 */
package com.jaldato.nihao.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Form values of the create/edit event screens; passed between them as a Serializable extra.
 */
public class CreateEventParams implements Serializable {

    /**
     * ati_id is a String while eventId is an int; this class does not link the two.
     */
    private String ati_id;
    /**
     * Held as an int, so it is 0 until setIs_edit is called; nothing here checks its range.
     */
    private int is_edit;
    private String title;
    /**
     * Times are free-form Strings; no format check and no start-before-end check happens here.
     */
    private String startTime;
    private String endTime;
    private String city;
    private String detailedAddress;
    /**
     * Coordinates are held as text, so they serialize exactly as given and need no parsing here.
     */
    private String ati_gpslat;
    private String ati_gpslong;
    private int participationNum;
    private String sponsor;
    private int eventId;
    private String moreInfo;
    /**
     * picsId is a single String beside the image_id list; the two are set independently and this
     * class never keeps them in step.
     */
    private String picsId;
    /**
     * Declared as ArrayList rather than List so that the field's type is itself Serializable. The
     * getter returns this same list object, so changes made through it change this object.
     */
    private ArrayList<String> image_id;

    public String getAti_id() {
        return ati_id;
    }

    public void setAti_id(String ati_id) {
        this.ati_id = ati_id;
    }

    public int getIs_edit() {
        return is_edit;
    }

    public void setIs_edit(int is_edit) {
        this.is_edit = is_edit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public String getAti_gpslat() {
        return ati_gpslat;
    }

    public void setAti_gpslat(String ati_gpslat) {
        this.ati_gpslat = ati_gpslat;
    }

    public String getAti_gpslong() {
        return ati_gpslong;
    }

    public void setAti_gpslong(String ati_gpslong) {
        this.ati_gpslong = ati_gpslong;
    }

    public int getParticipationNum() {
        return participationNum;
    }

    public void setParticipationNum(int participationNum) {
        this.participationNum = participationNum;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public String getPicsId() {
        return picsId;
    }

    public void setPicsId(String picsId) {
        this.picsId = picsId;
    }

    public ArrayList<String> getImage_id() {
        return image_id;
    }

    public void setImage_id(ArrayList<String> image_id) {
        this.image_id = image_id;
    }
}
