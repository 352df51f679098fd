/*
 * Single callback that hands back an EventGuestBean, with no error path.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.EventGuestBean;

public interface OnEventGuestInteractor {
    void returnBean(EventGuestBean bean);
}
