/*
 * Holds a category tree, a district tree and a sorting list, along with a code and a message
 * string. ResultEntity groups the three lists; each TwoAndThreeLevel entry holds a list of
 * ThreeLevel children, and each DistrictAndBusiness entry holds a list of BusinessDistrict
 * children. All nested classes are static, so they can be created without an outer instance. No
 * method does more than store or return a value.
 */
package com.jaldato.nihao.bean.gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件实体类
 *
 */
public class QueryConditionBean {

    private ResultEntity result;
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

    /**
     * Returns null until setResult is called; the three lists are only reachable through this
     * object.
     */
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
     * Groups the three option lists; each list is independent, and nothing here cross-checks ids
     * between them.
     */
    public static class ResultEntity {
        /**
         * This list and the next have no initializer, so both are null until their setters run;
         * iterate only after a null check.
         */
        private List<TwoAndThreeLevel> twoAndThreeLevelMerchantsCategoryListResult;
        private List<DistrictAndBusiness> districtAndBusinessDistrictListResult;
        /**
         * Starts as an empty ArrayList, so getSortingListResult returns a non-null empty list when
         * no sorting options were set; it reuses DistrictAndBusiness as its element type, so
         * sorting entries carry district fields.
         */
        private List<DistrictAndBusiness>sortingListResult=new ArrayList<>();

        public void setTwoAndThreeLevelMerchantsCategoryListResult(List<TwoAndThreeLevel> twoAndThreeLevelMerchantsCategoryListResult) {
            this.twoAndThreeLevelMerchantsCategoryListResult = twoAndThreeLevelMerchantsCategoryListResult;
        }

        public void setDistrictAndBusinessDistrictListResult(List<DistrictAndBusiness> districtAndBusinessDistrictListResult) {
            this.districtAndBusinessDistrictListResult = districtAndBusinessDistrictListResult;
        }

        public List<TwoAndThreeLevel> getTwoAndThreeLevelMerchantsCategoryListResult() {
            return twoAndThreeLevelMerchantsCategoryListResult;
        }

        public List<DistrictAndBusiness> getDistrictAndBusinessDistrictListResult() {
            return districtAndBusinessDistrictListResult;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to it changes this ResultEntity's
         * contents.
         */
        public List<DistrictAndBusiness> getSortingListResult() {
            return sortingListResult;
        }

        /**
         * Replaces the initial empty list; passing null makes getSortingListResult return null,
         * losing the non-null default.
         */
        public void setSortingListResult(List<DistrictAndBusiness> sortingListResult) {
            this.sortingListResult = sortingListResult;
        }

        /**
         * One district entry with its own list of business districts, used as the element type of
         * both the district list and the sorting list.
         */
        public static class DistrictAndBusiness {
            private String district_name;
            private String district_name_en;
            /**
             * Child list for this district; null until set, so check before iterating.
             */
            private List<BusinessDistrict> businessDistrictResult;
            /**
             * The int fields default to 0 when never set, so an id of 0 cannot be told apart from
             * a missing id.
             */
            private int district_id;
            /**
             * An int rather than a boolean; this class attaches no meaning to its values.
             */
            private int district_is_use;
            private int city_id;

            public void setDistrict_name(String district_name) {
                this.district_name = district_name;
            }

            public void setDistrict_name_en(String district_name_en) {
                this.district_name_en = district_name_en;
            }

            public void setBusinessDistrictResult(List<BusinessDistrict> businessDistrictResult) {
                this.businessDistrictResult = businessDistrictResult;
            }

            public void setDistrict_id(int district_id) {
                this.district_id = district_id;
            }

            public void setDistrict_is_use(int district_is_use) {
                this.district_is_use = district_is_use;
            }

            public void setCity_id(int city_id) {
                this.city_id = city_id;
            }

            public String getDistrict_name() {
                return district_name;
            }

            public String getDistrict_name_en() {
                return district_name_en;
            }

            /**
             * Returns the stored child list itself, so changes a caller makes to it show up in
             * this district.
             */
            public List<BusinessDistrict> getBusinessDistrictResult() {
                return businessDistrictResult;
            }

            public int getDistrict_id() {
                return district_id;
            }

            public int getDistrict_is_use() {
                return district_is_use;
            }

            public int getCity_id() {
                return city_id;
            }

            /**
             * One business district; it repeats its district, city and province ids as plain ints
             * and holds no reference to its parent DistrictAndBusiness, so it can be read on its
             * own.
             */
            public static class BusinessDistrict {
                private String bid_name_en;
                private int bid_district_id;
                private int bid_delete;
                private int bid_province_id;
                private String bid_name;
                private int bid_city_id;
                private int bid_id;
                /**
                 * Kept as a String, not parsed; the format is whatever the setter was given.
                 */
                private String bid_date;

                public void setBid_name_en(String bid_name_en) {
                    this.bid_name_en = bid_name_en;
                }

                public void setBid_district_id(int bid_district_id) {
                    this.bid_district_id = bid_district_id;
                }

                public void setBid_delete(int bid_delete) {
                    this.bid_delete = bid_delete;
                }

                public void setBid_province_id(int bid_province_id) {
                    this.bid_province_id = bid_province_id;
                }

                public void setBid_name(String bid_name) {
                    this.bid_name = bid_name;
                }

                public void setBid_city_id(int bid_city_id) {
                    this.bid_city_id = bid_city_id;
                }

                public void setBid_id(int bid_id) {
                    this.bid_id = bid_id;
                }

                public void setBid_date(String bid_date) {
                    this.bid_date = bid_date;
                }

                public String getBid_name_en() {
                    return bid_name_en;
                }

                public int getBid_district_id() {
                    return bid_district_id;
                }

                public int getBid_delete() {
                    return bid_delete;
                }

                public int getBid_province_id() {
                    return bid_province_id;
                }

                public String getBid_name() {
                    return bid_name;
                }

                public int getBid_city_id() {
                    return bid_city_id;
                }

                public int getBid_id() {
                    return bid_id;
                }

                public String getBid_date() {
                    return bid_date;
                }
            }
        }

        /**
         * Top-level category node; ThreeLevel repeats every scalar field of this class but has no
         * child list, so nothing deeper than two levels can be held.
         */
        public static class TwoAndThreeLevel {
            private String mhc_img;
            private String mhc_name;
            private String mhc_date;
            private String mhc_introduction;
            /**
             * Children of this category; null until setThreeLevelResult is called.
             */
            private List<ThreeLevel> threeLevelResult;
            private int mhc_id;
            /**
             * mhc_id and mhc_pid are independent ints; nothing here checks that a child's mhc_pid
             * matches its parent's mhc_id.
             */
            private int mhc_pid;
            private int mhc_delete;

            public void setMhc_img(String mhc_img) {
                this.mhc_img = mhc_img;
            }

            public void setMhc_name(String mhc_name) {
                this.mhc_name = mhc_name;
            }

            public void setMhc_date(String mhc_date) {
                this.mhc_date = mhc_date;
            }

            public void setMhc_introduction(String mhc_introduction) {
                this.mhc_introduction = mhc_introduction;
            }

            public void setThreeLevelResult(List<ThreeLevel> threeLevelResult) {
                this.threeLevelResult = threeLevelResult;
            }

            public void setMhc_id(int mhc_id) {
                this.mhc_id = mhc_id;
            }

            public void setMhc_pid(int mhc_pid) {
                this.mhc_pid = mhc_pid;
            }

            public void setMhc_delete(int mhc_delete) {
                this.mhc_delete = mhc_delete;
            }

            public String getMhc_img() {
                return mhc_img;
            }

            public String getMhc_name() {
                return mhc_name;
            }

            public String getMhc_date() {
                return mhc_date;
            }

            public String getMhc_introduction() {
                return mhc_introduction;
            }

            public List<ThreeLevel> getThreeLevelResult() {
                return threeLevelResult;
            }

            public int getMhc_id() {
                return mhc_id;
            }

            public int getMhc_pid() {
                return mhc_pid;
            }

            public int getMhc_delete() {
                return mhc_delete;
            }

            /**
             * Leaf category with the same field names as TwoAndThreeLevel, but a separate class,
             * so an instance of one cannot be placed in a list of the other.
             */
            public static class ThreeLevel {
                private String mhc_img;
                private String mhc_name;
                private String mhc_date;
                private String mhc_introduction;
                private int mhc_id;
                private int mhc_pid;
                private int mhc_delete;

                public void setMhc_img(String mhc_img) {
                    this.mhc_img = mhc_img;
                }

                public void setMhc_name(String mhc_name) {
                    this.mhc_name = mhc_name;
                }

                public void setMhc_date(String mhc_date) {
                    this.mhc_date = mhc_date;
                }

                public void setMhc_introduction(String mhc_introduction) {
                    this.mhc_introduction = mhc_introduction;
                }

                public void setMhc_id(int mhc_id) {
                    this.mhc_id = mhc_id;
                }

                public void setMhc_pid(int mhc_pid) {
                    this.mhc_pid = mhc_pid;
                }

                public void setMhc_delete(int mhc_delete) {
                    this.mhc_delete = mhc_delete;
                }

                public String getMhc_img() {
                    return mhc_img;
                }

                public String getMhc_name() {
                    return mhc_name;
                }

                public String getMhc_date() {
                    return mhc_date;
                }

                public String getMhc_introduction() {
                    return mhc_introduction;
                }

                public int getMhc_id() {
                    return mhc_id;
                }

                public int getMhc_pid() {
                    return mhc_pid;
                }

                public int getMhc_delete() {
                    return mhc_delete;
                }
            }
        }
    }
}
