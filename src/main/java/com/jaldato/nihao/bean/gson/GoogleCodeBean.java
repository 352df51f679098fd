/*
 * Holds a reverse-geocoding reply: a status string and a list of results. Each result lists
 * address components, and each component has a long name plus a list of type tags. A component's
 * role is found by checking whether its types list contains a given tag.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

/**
 * Reverse geocoding reply (third-party API).
 */
public class GoogleCodeBean {

    private String status;
    private List<ResultsEntity> results;

    public String getStatus() {
        return status;
    }

    public List<ResultsEntity> getResults() {
        return results;
    }

    public static class ResultsEntity {

        private List<Address_componentsEntity> address_components;

        public List<Address_componentsEntity> getAddress_components() {
            return address_components;
        }

        public static class Address_componentsEntity {

            private String long_name;
            /**
             * Several tags can apply to one component, so this is a list, not a single string.
             */
            private List<String> types;

            public String getLong_name() {
                return long_name;
            }

            public List<String> getTypes() {
                return types;
            }
        }
    }
}
