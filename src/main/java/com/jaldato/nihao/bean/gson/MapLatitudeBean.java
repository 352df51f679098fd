/*
 * Read-only holder for a reverse geocoding reply. It has no setters, so its results array of
 * formatted address strings is filled only by deserialization.
 */
package com.jaldato.nihao.bean.gson;

/**
 * Reverse geocoding reply (third-party API), English address.
 */
public class MapLatitudeBean {

    private ResultsEntity[] results;

    public ResultsEntity[] getResults() {
        return results;
    }

    public static class ResultsEntity {

        private String formatted_address;

        public String getFormatted_address() {
            return formatted_address;
        }
    }
}
