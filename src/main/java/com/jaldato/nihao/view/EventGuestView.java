/*
 * Single method handing a guest bean to its implementer.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.EventGuestBean;

public interface EventGuestView {
    void addGuest(EventGuestBean eventGuestBean);
}
