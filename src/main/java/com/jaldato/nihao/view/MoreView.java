/*
 * Loading, empty, failure and hidden-loading states, the MoreBean result, and a re-fetched URL as
 * FieldsBean or an error.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.FieldsBean;
import com.jaldato.nihao.bean.gson.MoreBean;

public interface MoreView {
    void loadingUi();
    void resultEmpty();
    void getUrlAgainSuccess(FieldsBean fieldsBean);
    void getUrlAgainError();
    void loadedFailure();
    void logicMoreUi(MoreBean moreBean);
    void hiddenLoading();

}
