/*
 * Holds a home data response: a String code, a message and a ResultEntity that groups five parts.
 * These are two plain Strings (recommended_merchant and lastest_comments), a list of
 * ServiceCategory entries, a list of MerchantAds entries and one TopEvent. ResultEntity, TopEvent,
 * MerchantAds and ServiceCategory are all inner, non-static classes, so each needs an enclosing
 * instance. A TopEvent is made through a ResultEntity, which is made through a
 * ListingHomeDataBean. Accessors only store and return values; nothing is validated, converted or
 * defaulted beyond Java's null and 0.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

public class ListingHomeDataBean{

       /**
        * A String in this bean, so it must be compared as text with equals, not as an int.
        */
       private String code;
       private String message;
       private ResultEntity result;

       public String getCode() {
              return code;
       }

       public void setCode(String code) {
              this.code = code;
       }

       public String getMessage() {
              return message;
       }

       public void setMessage(String message) {
              this.message = message;
       }

       public ResultEntity getResult() {
              return result;
       }

       public void setResult(ResultEntity result) {
              this.result = result;
       }

       /**
        * Each instance belongs to a particular ListingHomeDataBean through the inner-class link,
        * even though no method here uses that link. Keeping a ResultEntity reachable keeps its
        * parent reachable too.
        */
       public class ResultEntity {

              /**
               * recommended_merchant and lastest_comments are single Strings, not lists of records
               * like merchant_ads; any structure inside them is not parsed here.
               */
              private String recommended_merchant;
              private String lastest_comments;
              private List<ServiceCategory> service_categories;
              private List<MerchantAds> merchant_ads;
              /**
               * A single object, not a list. It stays null until setTop_event runs, so callers
               * reading its fields must check it first.
               */
              private TopEvent top_event;

              public String getRecommended_merchant() {
                     return recommended_merchant;
              }

              public void setRecommended_merchant(String recommended_merchant) {
                     this.recommended_merchant = recommended_merchant;
              }

              public String getLastest_comments() {
                     return lastest_comments;
              }

              public void setLastest_comments(String lastest_comments) {
                     this.lastest_comments = lastest_comments;
              }

              /**
               * Returns the stored list object itself, so adding to or removing from the returned
               * list changes this ResultEntity's contents.
               */
              public List<ServiceCategory> getService_categories() {
                     return service_categories;
              }

              public void setService_categories(List<ServiceCategory> service_categories) {
                     this.service_categories = service_categories;
              }

              public List<MerchantAds> getMerchant_ads() {
                     return merchant_ads;
              }

              public void setMerchant_ads(List<MerchantAds> merchant_ads) {
                     this.merchant_ads = merchant_ads;
              }

              public TopEvent getTop_event() {
                     return top_event;
              }

              public void setTop_event(TopEvent top_event) {
                     this.top_event = top_event;
              }

              /**
               * Every field is a String, including ati_id and ati_people_count, which are ints in
               * the event listing and detail beans. Reading them as numbers needs
               * Integer.parseInt, which throws NumberFormatException on null or non-digit text.
               */
              public class TopEvent {

                     private String ati_id;
                     private String ati_title;
                     private String atc_name;
                     private String ci_nikename;
                     private String ati_sponsor;
                     private String ati_start_time;
                     private String ati_end_time;
                     /**
                      * A third independent time String beside ati_start_time and ati_end_time; no
                      * setter fills one from another.
                      */
                     private String ati_datetime;
                     private String ati_address;
                     private String ati_city;
                     private String ati_people_count;
                     /**
                      * The only image field of TopEvent; it is returned exactly as set, with no
                      * URL check.
                      */
                     private String picture_small_network_url;

                     public String getPicture_small_network_url() {
                            return picture_small_network_url;
                     }

                     public void setPicture_small_network_url(String picture_small_network_url) {
                            this.picture_small_network_url = picture_small_network_url;
                     }

                     /**
                      * Returns text, so two TopEvents with ids "7" and "07" compare unequal as
                      * Strings even though both parse to 7.
                      */
                     public String getAti_id() {
                            return ati_id;
                     }

                     public void setAti_id(String ati_id) {
                            this.ati_id = ati_id;
                     }

                     public String getAti_title() {
                            return ati_title;
                     }

                     public void setAti_title(String ati_title) {
                            this.ati_title = ati_title;
                     }

                     public String getAtc_name() {
                            return atc_name;
                     }

                     public void setAtc_name(String atc_name) {
                            this.atc_name = atc_name;
                     }

                     public String getCi_nikename() {
                            return ci_nikename;
                     }

                     public void setCi_nikename(String ci_nikename) {
                            this.ci_nikename = ci_nikename;
                     }

                     public String getAti_sponsor() {
                            return ati_sponsor;
                     }

                     public void setAti_sponsor(String ati_sponsor) {
                            this.ati_sponsor = ati_sponsor;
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

                     public String getAti_datetime() {
                            return ati_datetime;
                     }

                     public void setAti_datetime(String ati_datetime) {
                            this.ati_datetime = ati_datetime;
                     }

                     public String getAti_address() {
                            return ati_address;
                     }

                     public void setAti_address(String ati_address) {
                            this.ati_address = ati_address;
                     }

                     public String getAti_city() {
                            return ati_city;
                     }

                     public void setAti_city(String ati_city) {
                            this.ati_city = ati_city;
                     }

                     public String getAti_people_count() {
                            return ati_people_count;
                     }

                     public void setAti_people_count(String ati_people_count) {
                            this.ati_people_count = ati_people_count;
                     }


              }


              public class MerchantAds {

                     private String mhc_name;
                     private String mhi_advert_img;
                     private int mhi_id;
                     private String mhi_name;
                     /**
                      * A String here, while the advert and merchant beans hold the same name as an
                      * int.
                      */
                     private String mhi_avg_money;
                     private int mhs_score;
              }

              /**
               * Carries more fields than the category list's ItemsEntity (mhc_recommend_score,
               * mhc_new_level, mhc_is_show_menu) but does not implement Parcelable, so it cannot
               * be written to a Parcel as that item can.
               */
              public class ServiceCategory {

                     private int mhc_id;
                     private String mhc_name;
                     private String mhc_introduction;
                     private String mhc_img;
                     /**
                      * These three ints default to 0 when never set. Nothing here limits their
                      * range or treats them as flags, so any int value is kept.
                      */
                     private int mhc_recommend_score;
                     private int mhc_new_level;
                     private int mhc_is_show_menu;
                     private String mhc_date;
                     /**
                      * Stored but never used to filter entries, so rows with any mhc_delete value
                      * remain in service_categories.
                      */
                     private int mhc_delete;

                     /**
                      * An int here as in the category list bean, so ids can move between the two
                      * without conversion.
                      */
                     public int getMhc_id() {
                            return mhc_id;
                     }

                     public void setMhc_id(int mhc_id) {
                            this.mhc_id = mhc_id;
                     }

                     public String getMhc_name() {
                            return mhc_name;
                     }

                     public void setMhc_name(String mhc_name) {
                            this.mhc_name = mhc_name;
                     }

                     public String getMhc_introduction() {
                            return mhc_introduction;
                     }

                     public void setMhc_introduction(String mhc_introduction) {
                            this.mhc_introduction = mhc_introduction;
                     }

                     public String getMhc_img() {
                            return mhc_img;
                     }

                     public void setMhc_img(String mhc_img) {
                            this.mhc_img = mhc_img;
                     }

                     public int getMhc_recommend_score() {
                            return mhc_recommend_score;
                     }

                     public void setMhc_recommend_score(int mhc_recommend_score) {
                            this.mhc_recommend_score = mhc_recommend_score;
                     }

                     public int getMhc_new_level() {
                            return mhc_new_level;
                     }

                     public void setMhc_new_level(int mhc_new_level) {
                            this.mhc_new_level = mhc_new_level;
                     }

                     public int getMhc_is_show_menu() {
                            return mhc_is_show_menu;
                     }

                     public void setMhc_is_show_menu(int mhc_is_show_menu) {
                            this.mhc_is_show_menu = mhc_is_show_menu;
                     }

                     public String getMhc_date() {
                            return mhc_date;
                     }

                     public void setMhc_date(String mhc_date) {
                            this.mhc_date = mhc_date;
                     }

                     public int getMhc_delete() {
                            return mhc_delete;
                     }

                     public void setMhc_delete(int mhc_delete) {
                            this.mhc_delete = mhc_delete;
                     }
              }
       }
}
