/*
 * Extends BaseView; keeps a setup failure apart from a failed category fetch, which carries no
 * bean.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.AskCategoryBean;

public interface AskCategoryView extends BaseView {
    void onInitError();
    void onGetAskCategorySuccess(AskCategoryBean askCategoryBean);
    void onGetAskCategoryError();
}
