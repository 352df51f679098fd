/*
 * Mutable holder for eight string fields of the insurance form. Each setter stores its value as
 * given, with no checks, trimming or parsing, and any field never set stays null.
 */
package com.jaldato.nihao.bean.gson;

/**
 * Form values of the insurance screen. title is the sex code sent as ir_sex.
 */
public class InsuranceBean {

    private String phone;
    private String email;
    /**
     * Kept as one string; any structure inside it is up to the code that builds it.
     */
    private String options;
    private String name;
    private String area;
    private String title;
    /**
     * Kept as text with no enforced date format.
     */
    private String birthday;
    /**
     * City and area are separate strings with no link checked between them.
     */
    private String city;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
