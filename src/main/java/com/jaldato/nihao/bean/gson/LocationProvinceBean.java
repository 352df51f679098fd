/*
 * Holds the utility-bill service's province or city list. result carries a total record count and
 * the items. Items has both a province id and name pair and a city id and name pair, so one class
 * can hold either list.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

/**
 * Provinces or cities of the utility-bill service.
 */
public class LocationProvinceBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        /**
         * Parsed as its own int, separate from the items list.
         */
        private int totalrecords;
        private List<Items> items;

        public int getTotalrecords() {
            return totalrecords;
        }

        public List<Items> getItems() {
            return items;
        }

        public static class Items {

            /**
             * Ids are strings, not ints, so compare them with equals rather than ==.
             */
            private String prov_id;
            private String prov_name;
            private String city_id;
            private String city_name;

            public String getProv_id() {
                return prov_id;
            }

            public String getProv_name() {
                return prov_name;
            }

            public String getCity_id() {
                return city_id;
            }

            public String getCity_name() {
                return city_name;
            }
        }
    }
}
