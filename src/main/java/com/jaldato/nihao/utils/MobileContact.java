/*
 * Immutable name-and-number pair for one address-book entry; both fields are set once in the
 * constructor and only read afterwards through the getters.
 */
package com.jaldato.nihao.utils;

/**
 * One entry of the phone's address book.
 */
public class MobileContact {

    private final String name;
    private final String number;

    public MobileContact(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
