/*
 * An event category's id and name; with no setters, this class never assigns either field.
 */
package com.jaldato.nihao.bean;

/**
 * An event category.
 */
public class EventCategoryItem {

    private int atc_id;
    private String atc_name;

    public int getAtc_id() {
        return atc_id;
    }

    public String getAtc_name() {
        return atc_name;
    }
}
