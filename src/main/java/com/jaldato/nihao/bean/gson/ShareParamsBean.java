/*
 * Carries the values used for sharing, grouped by prefix as an ni_ id and title, an ati_ id,
 * title, start and end time, and an mhi_ id, name and two address strings. Each field has a getter
 * and setter that only store and return it. Ints default to 0 and Strings to null when unset.
 */
package com.jaldato.nihao.bean.gson;

public class ShareParamsBean {

    private int ni_id;
    private String ni_title;
    private int ati_id;
    private String ati_title;
    /**
     * Start and end times are plain Strings, so this class does no ordering or comparison on them.
     */
    private String ati_start_time;
    private String ati_end_time;
    private int mhi_id;
    private String mhi_name;
    /**
     * The _cn and _en addresses are independent fields; setting one does not fill in the other.
     */
    private String mhi_address_cn;
    private String mhi_address_en;

    public String getMhi_address_en() {
        return mhi_address_en;
    }

    public void setMhi_address_en(String mhi_address_en) {
        this.mhi_address_en = mhi_address_en;
    }

    public int getNi_id() {
        return ni_id;
    }

    public void setNi_id(int ni_id) {
        this.ni_id = ni_id;
    }

    public String getNi_title() {
        return ni_title;
    }

    public void setNi_title(String ni_title) {
        this.ni_title = ni_title;
    }

    public int getAti_id() {
        return ati_id;
    }

    public void setAti_id(int ati_id) {
        this.ati_id = ati_id;
    }

    public String getAti_title() {
        return ati_title;
    }

    public void setAti_title(String ati_title) {
        this.ati_title = ati_title;
    }

    public String getAti_start_time() {
        return ati_start_time;
    }

    public void setAti_start_time(String ati_start_time) {
        this.ati_start_time = ati_start_time;
    }

    public String getAti_end_time() {
        return ati_end_time;
    }

    public void setAti_end_time(String ati_end_time) {
        this.ati_end_time = ati_end_time;
    }

    public int getMhi_id() {
        return mhi_id;
    }

    public void setMhi_id(int mhi_id) {
        this.mhi_id = mhi_id;
    }

    public String getMhi_name() {
        return mhi_name;
    }

    public void setMhi_name(String mhi_name) {
        this.mhi_name = mhi_name;
    }

    public String getMhi_address_cn() {
        return mhi_address_cn;
    }

    public void setMhi_address_cn(String mhi_address_cn) {
        this.mhi_address_cn = mhi_address_cn;
    }
}
