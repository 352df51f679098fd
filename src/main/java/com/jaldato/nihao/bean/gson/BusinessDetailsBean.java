/*
 * Holds a merchant detail response as a nested tree of plain objects. The outer bean carries code
 * and message strings beside a ResultEntity, which wraps one MerchantInfoEntity, which in turn
 * holds a list of CoverImage entries and the merchant's scalar fields. Nothing is computed or
 * checked, and every getter returns its field exactly as last stored, so what callers read is only
 * as complete as what was set. No call order is needed, and all three nested classes are static,
 * so each level can be built without an enclosing instance.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

/**
 * Reference fields start as null and change only through their setters. A chain like
 * getResult().getMerchantInfo().getCover_pictures() can therefore meet null at any of its three
 * steps when a level was never set.
 */
public class BusinessDetailsBean {

    private ResultEntity result;
    /**
     * code is kept as a String, so checking it against an expected value needs equals() rather
     * than ==, and using it as a number needs an explicit parse.
     */
    private String code;
    private String message;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultEntity getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Static nested class, so it can be created with new BusinessDetailsBean.ResultEntity() apart
     * from any outer bean; it adds nothing beyond its single MerchantInfoEntity.
     */
    public static class ResultEntity {
        private MerchantInfoEntity merchantInfo;

        public void setMerchantInfo(MerchantInfoEntity merchantInfo) {
            this.merchantInfo = merchantInfo;
        }

        public MerchantInfoEntity getMerchantInfo() {
            return merchantInfo;
        }

        /**
         * The int, long and double fields here read as 0 when never set, so a getter returning 0
         * cannot tell an unset value from a real zero. String and List fields read as null
         * instead.
         */
        public static class MerchantInfoEntity {
            /**
             * Null until setCover_pictures runs. A null list and an empty list are different
             * states, so code that iterates the result has to check for null first.
             */
            private List<CoverImage> cover_pictures;
            /**
             * One picture record: ids and a delete flag as ints, plus four separate URL strings
             * (original, small, big, thumbnail) and a date string. Nothing here picks among the
             * URLs or falls back from one to another, so a null URL reaches the caller unchanged.
             */
            public static class CoverImage {

                private int picture_id;
                private int picture_pertain_id;
                private int picture_pertain_type;
                /**
                 * picture_delete is a plain int defaulting to 0; this class gives no meaning to
                 * its values and filters nothing by it.
                 */
                private int picture_delete;
                private String picture_original_network_url;
                private String picture_small_network_url;
                private String picture_big_network_url;
                private String picture_thumbnail_network_url;
                /**
                 * Kept as a raw String rather than a parsed date, so its format is whatever was
                 * stored. Sorting by it compares text, which matches time order only if the format
                 * happens to sort that way.
                 */
                private String picture_date;

                public int getPicture_id() {
                    return picture_id;
                }

                public void setPicture_id(int picture_id) {
                    this.picture_id = picture_id;
                }

                public int getPicture_pertain_id() {
                    return picture_pertain_id;
                }

                public void setPicture_pertain_id(int picture_pertain_id) {
                    this.picture_pertain_id = picture_pertain_id;
                }

                public int getPicture_pertain_type() {
                    return picture_pertain_type;
                }

                public void setPicture_pertain_type(int picture_pertain_type) {
                    this.picture_pertain_type = picture_pertain_type;
                }

                public int getPicture_delete() {
                    return picture_delete;
                }

                public void setPicture_delete(int picture_delete) {
                    this.picture_delete = picture_delete;
                }

                public String getPicture_original_network_url() {
                    return picture_original_network_url;
                }

                public void setPicture_original_network_url(String picture_original_network_url) {
                    this.picture_original_network_url = picture_original_network_url;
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

                public String getPicture_thumbnail_network_url() {
                    return picture_thumbnail_network_url;
                }

                public void setPicture_thumbnail_network_url(String picture_thumbnail_network_url) {
                    this.picture_thumbnail_network_url = picture_thumbnail_network_url;
                }

                public String getPicture_date() {
                    return picture_date;
                }

                public void setPicture_date(String picture_date) {
                    this.picture_date = picture_date;
                }
            }

            /**
             * mhi_bid_id, bid_name and bid_name_en are separate fields with separate setters.
             * Setting the id leaves both names as they were, so the three agree only if callers
             * keep them so.
             */
            private int mhi_bid_id;
            private String bid_name_en;
            private String bid_name;
            /**
             * mhc_name and mhi_mhc_name are two distinct fields. Updating one through its setter
             * leaves the other untouched, so readers must pick the getter they mean.
             */
            private String mhc_name;
            private int mhi_mhc_id;
            private String mhi_header_img;
            /**
             * mhi_gpslong and mhi_gpslat are doubles here, while DiscoverFilterBean keeps its gps
             * fields as Strings, so moving values between the two needs Double.parseDouble or
             * String.valueOf. When unset, both read as 0.0.
             */
            private double mhi_gpslong;
            private String mhi_introduction;
            /**
             * The _cn and _en address strings, and the unsuffixed and _en city, province and
             * district strings, are independent fields with no fallback between them. Code that
             * chooses one variant must handle null when only the other was set.
             */
            private String mhi_address_cn;
            private String mhi_province;
            private String mhi_address_en;
            private int mhi_delete;
            private String mhi_info;
            private String mhi_phone;
            private String mhi_date;
            private String mhi_cover_img;
            private String mhi_city;
            private String mhi_advert_img;
            /**
             * mhi_business_time_end and mhi_business_time_start are separate Strings with no
             * parsing and no check that one comes before the other. Whatever pair is set,
             * including nulls, is returned as given.
             */
            private String mhi_business_time_end;
            private String mhi_mhc_name;
            private double mhi_gpslat;
            private int mhi_id;
            /**
             * Holds whole numbers only, as an int; the default 0 cannot be told apart from a real
             * value of 0.
             */
            private int mhi_avg_money;
            private String mhi_business_time_info;
            private String mhi_business_time_start;
            private String mhi_district;
            /**
             * A 64-bit long, so values above Integer.MAX_VALUE (2147483647) fit. Casting it to int
             * would keep only the low 32 bits and change large values.
             */
            private long mhi_geo_hash;
            private String mhi_tel;
            private String mhi_name;
            private String mhi_city_en;
            private String mhi_province_en;
            private String mhi_district_en;

            /**
             * Declared apart from the other fields but behaves the same way: a plain int that
             * reads 0 until set.
             */
            private int mhi_is_auth;

            public int getMhi_is_auth() {
                return mhi_is_auth;
            }

            public void setMhi_is_auth(int mhi_is_auth) {
                this.mhi_is_auth = mhi_is_auth;
            }

            /**
             * Returns the stored list itself, not a copy, so adding or removing entries through
             * the result changes this bean's list as well.
             */
            public List<CoverImage> getCover_pictures() {
                return cover_pictures;
            }

            /**
             * Keeps the caller's list reference without copying, so later changes the caller makes
             * to that list show up through getCover_pictures.
             */
            public void setCover_pictures(List<CoverImage> cover_pictures) {
                this.cover_pictures = cover_pictures;
            }

            public String getMhi_city_en() {
                return mhi_city_en;
            }

            public void setMhi_city_en(String mhi_city_en) {
                this.mhi_city_en = mhi_city_en;
            }

            public String getMhi_province_en() {
                return mhi_province_en;
            }

            public void setMhi_province_en(String mhi_province_en) {
                this.mhi_province_en = mhi_province_en;
            }

            public String getMhi_district_en() {
                return mhi_district_en;
            }

            public void setMhi_district_en(String mhi_district_en) {
                this.mhi_district_en = mhi_district_en;
            }

            /**
             * Setters assign values as given with no validation, so null strings, negative ids and
             * any coordinate values are accepted.
             */
            public void setMhi_bid_id(int mhi_bid_id) {
                this.mhi_bid_id = mhi_bid_id;
            }

            public void setBid_name_en(String bid_name_en) {
                this.bid_name_en = bid_name_en;
            }

            public void setMhc_name(String mhc_name) {
                this.mhc_name = mhc_name;
            }

            public void setMhi_mhc_id(int mhi_mhc_id) {
                this.mhi_mhc_id = mhi_mhc_id;
            }

            public void setMhi_header_img(String mhi_header_img) {
                this.mhi_header_img = mhi_header_img;
            }

            public void setMhi_gpslong(double mhi_gpslong) {
                this.mhi_gpslong = mhi_gpslong;
            }

            public void setMhi_introduction(String mhi_introduction) {
                this.mhi_introduction = mhi_introduction;
            }

            public void setMhi_address_cn(String mhi_address_cn) {
                this.mhi_address_cn = mhi_address_cn;
            }

            public void setMhi_province(String mhi_province) {
                this.mhi_province = mhi_province;
            }

            public void setMhi_address_en(String mhi_address_en) {
                this.mhi_address_en = mhi_address_en;
            }

            public void setMhi_delete(int mhi_delete) {
                this.mhi_delete = mhi_delete;
            }

            public void setMhi_info(String mhi_info) {
                this.mhi_info = mhi_info;
            }

            public void setMhi_phone(String mhi_phone) {
                this.mhi_phone = mhi_phone;
            }

            public void setMhi_date(String mhi_date) {
                this.mhi_date = mhi_date;
            }

            public void setMhi_cover_img(String mhi_cover_img) {
                this.mhi_cover_img = mhi_cover_img;
            }

            public void setMhi_city(String mhi_city) {
                this.mhi_city = mhi_city;
            }

            public void setMhi_advert_img(String mhi_advert_img) {
                this.mhi_advert_img = mhi_advert_img;
            }

            public void setMhi_business_time_end(String mhi_business_time_end) {
                this.mhi_business_time_end = mhi_business_time_end;
            }

            public void setMhi_mhc_name(String mhi_mhc_name) {
                this.mhi_mhc_name = mhi_mhc_name;
            }

            public void setMhi_gpslat(double mhi_gpslat) {
                this.mhi_gpslat = mhi_gpslat;
            }

            public void setMhi_id(int mhi_id) {
                this.mhi_id = mhi_id;
            }

            public void setMhi_avg_money(int mhi_avg_money) {
                this.mhi_avg_money = mhi_avg_money;
            }

            public void setMhi_business_time_info(String mhi_business_time_info) {
                this.mhi_business_time_info = mhi_business_time_info;
            }

            public void setMhi_business_time_start(String mhi_business_time_start) {
                this.mhi_business_time_start = mhi_business_time_start;
            }

            public void setMhi_district(String mhi_district) {
                this.mhi_district = mhi_district;
            }

            public void setMhi_geo_hash(long mhi_geo_hash) {
                this.mhi_geo_hash = mhi_geo_hash;
            }

            public void setBid_name(String bid_name) {
                this.bid_name = bid_name;
            }

            public void setMhi_tel(String mhi_tel) {
                this.mhi_tel = mhi_tel;
            }

            public void setMhi_name(String mhi_name) {
                this.mhi_name = mhi_name;
            }

            /**
             * Getters return fields directly; a primitive one returns 0, 0.0 or 0L whenever its
             * setter never ran.
             */
            public int getMhi_bid_id() {
                return mhi_bid_id;
            }

            public String getBid_name_en() {
                return bid_name_en;
            }

            public String getMhc_name() {
                return mhc_name;
            }

            public int getMhi_mhc_id() {
                return mhi_mhc_id;
            }

            public String getMhi_header_img() {
                return mhi_header_img;
            }

            public double getMhi_gpslong() {
                return mhi_gpslong;
            }

            public String getMhi_introduction() {
                return mhi_introduction;
            }

            public String getMhi_address_cn() {
                return mhi_address_cn;
            }

            public String getMhi_province() {
                return mhi_province;
            }

            public String getMhi_address_en() {
                return mhi_address_en;
            }

            public int getMhi_delete() {
                return mhi_delete;
            }

            public String getMhi_info() {
                return mhi_info;
            }

            public String getMhi_phone() {
                return mhi_phone;
            }

            public String getMhi_date() {
                return mhi_date;
            }

            public String getMhi_cover_img() {
                return mhi_cover_img;
            }

            public String getMhi_city() {
                return mhi_city;
            }

            public String getMhi_advert_img() {
                return mhi_advert_img;
            }

            public String getMhi_business_time_end() {
                return mhi_business_time_end;
            }

            public String getMhi_mhc_name() {
                return mhi_mhc_name;
            }

            public double getMhi_gpslat() {
                return mhi_gpslat;
            }

            public int getMhi_id() {
                return mhi_id;
            }

            public int getMhi_avg_money() {
                return mhi_avg_money;
            }

            public String getMhi_business_time_info() {
                return mhi_business_time_info;
            }

            public String getMhi_business_time_start() {
                return mhi_business_time_start;
            }

            public String getMhi_district() {
                return mhi_district;
            }

            public long getMhi_geo_hash() {
                return mhi_geo_hash;
            }

            public String getBid_name() {
                return bid_name;
            }

            public String getMhi_tel() {
                return mhi_tel;
            }

            public String getMhi_name() {
                return mhi_name;
            }

        }
    }
}
