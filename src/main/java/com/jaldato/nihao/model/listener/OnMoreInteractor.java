/*
 * Callbacks for loading more posts, with separate outcomes for a result, an empty result and a
 * failure, plus fetching a URL again.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.FieldsBean;
import com.jaldato.nihao.bean.gson.MoreBean;

public interface OnMoreInteractor {
    // 有返回bean时的回调
    void resultMoreBean(MoreBean bean);

    // bean的posts长度为0的回调
    void resultEmpty();

    // 请求发生错误的回调
    void loadedFailure();

    void getUrlAgainSuccess(FieldsBean bean);

    void getUrlAgainError();
}
