/*
 * Carries the add-merchant form's values as plain fields with getters and setters. Nothing is
 * checked or converted here, so unset strings stay null and type_id stays 0 until a setter runs.
 */
package com.jaldato.nihao.bean;

/**
 * Form values of the add-merchant screen.
 */
public class AddEstablishmentParams {

    private String merchantName;
    /**
     * A primitive, so it reads 0 rather than null when setType_id was never called.
     */
    private int type_id;
    private String detailedAddress;
    /**
     * City and province are held as names, not ids, unlike the numeric type_id.
     */
    private String city_name;
    private String province_name;
    private String phone;
    /**
     * Held as a String, so no numeric parsing or range check happens in this class.
     */
    private String avg;
    private String businessTime;
    /**
     * A single String; this class neither splits nor joins it.
     */
    private String picIds;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public String getPicIds() {
        return picIds;
    }

    public void setPicIds(String picIds) {
        this.picIds = picIds;
    }
}
