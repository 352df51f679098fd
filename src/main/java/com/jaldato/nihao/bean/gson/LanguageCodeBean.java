/*
 * Holds the translation languages as an array of code and country pairs, read from an asset list.
 */
package com.jaldato.nihao.bean.gson;

/**
 * Translation languages, read from an asset list.
 */
public class LanguageCodeBean {

    /**
     * An array, not a list, so callers use length and index access.
     */
    private LanguagesEntity[] languages;

    public LanguagesEntity[] getLanguages() {
        return languages;
    }

    public static class LanguagesEntity {

        private String code;
        private String country;

        public String getCode() {
            return code;
        }

        public String getCountry() {
            return country;
        }
    }
}
