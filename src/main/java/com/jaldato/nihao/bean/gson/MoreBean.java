/*
 * Read-only reply that lists a city's tools. result wraps a list of items, and each item carries a
 * name, an icon, an int index, a sign string and a URL.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

/**
 * Tools of a city. tif_sign is "app" or "web"; tif_index picks the tool.
 */
public class MoreBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * This stays null when the reply has no items key, so check it before iterating.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String tif_name;
            private String tif_icon;
            /**
             * This is a primitive int, so if the key is missing it keeps the default 0 instead of
             * being null.
             */
            private int tif_index;
            private String tif_sign;
            private String tif_url;

            public String getTif_name() {
                return tif_name;
            }

            public String getTif_icon() {
                return tif_icon;
            }

            public int getTif_index() {
                return tif_index;
            }

            public String getTif_sign() {
                return tif_sign;
            }

            public String getTif_url() {
                return tif_url;
            }
        }
    }
}
