/*
 * Carries the courier form's values as plain fields with getters and setters. Nothing is validated
 * here, so email, phone and the dates hold whatever string was set.
 */
package com.jaldato.nihao.bean;

/**
 * Form values of the courier booking screen. weight is -1 until entered.
 */
public class ExpressParams {

    private String title;
    private String name;
    private String phone;
    private String email;
    /**
     * Each end of the route has a place and a separate country string, each set independently.
     */
    private String origin;
    private String originCountry;
    private String destination;
    private String destinationCountry;
    /**
     * The field has no initializer, so a new instance holds 0 here until setWeight runs; as an
     * int, it has no fractional part.
     */
    private int weight;
    /**
     * Both dates are Strings; this class neither parses them nor checks that delivery comes before
     * arrival.
     */
    private String deliveryDate;
    private String arrivalDate;
    /**
     * Stays null when setRemarks is never called.
     */
    private String remarks;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOriginCountry() {
        return originCountry;
    }

    public void setOriginCountry(String originCountry) {
        this.originCountry = originCountry;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestinationCountry() {
        return destinationCountry;
    }

    public void setDestinationCountry(String destinationCountry) {
        this.destinationCountry = destinationCountry;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
