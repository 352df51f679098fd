/*
 * Callbacks for a quick order: success passes the order bean with an int type, or an error is
 * reported.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.QuickOrderBean;

/**
 * 包名    com.jaldato.nihao.model.listener
 */
public interface OnServletLeftListener {
    void resultPayBtn(QuickOrderBean quickOrderBean, int type);
    void quickOrderError();
}
