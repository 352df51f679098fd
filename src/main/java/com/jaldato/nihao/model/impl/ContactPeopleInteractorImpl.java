/*
 * Loads the contacts related to a given customer id, copies each one into the local database, then
 * hands the whole reply to the listener. One RequestParams field is reused by every call, so each
 * call sets the path and relation id on the same object before posting. Database writes happen
 * only when a listener is present and the reply code is accepted. A failed request or a rejected
 * code gives the error callback instead.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.MessageUserInfo;
import com.jaldato.nihao.bean.gson.ContactPeopleBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.ContactPeopleInteractor;
import com.jaldato.nihao.model.listener.OnContactPeopleListener;

/**
 * @description: 联系人查询实现类
 */
public class ContactPeopleInteractorImpl implements ContactPeopleInteractor {
    /**
     * Shared by every call instead of being built per request.
     */
    private RequestParams params = new RequestParams();

    @Override
    public void getContactPeopleList(int ciId, final OnContactPeopleListener listener) {
        params.setPath("customerRelation/getEachOtherRelationCustomer.shtml");
        params.putParam("cr_relation_ci_id", ciId);
        OkHttpClientManager.postParamsAsync(params, ContactPeopleInteractorImpl.this, ContactPeopleBean.class, new OkHttpClientManager.Callback(){
            @Override
            public void onResponse(Object object) {
                ContactPeopleBean bean = (ContactPeopleBean) object;
                handleResult(bean);
            }

                @Override
                public void onFailure() {
                    if (listener != null) {
                        listener.onGContactPeopleListError();
                    }
                }

                // Stores all items before the success callback, so the listener sees a local table
                // that is already updated; with a null listener nothing is stored and no callback
                // runs.
                public void handleResult(ContactPeopleBean bean) {
                    if (listener != null) {
                        if (HttpUtils.isSuccessCode(bean.getCode())) {
                            for (MessageUserInfo userInfo : bean.getResult().getItems()) {
                                // Rows whose ci_username equals this item's getCi_username() value
                                // are overwritten. If none match (0 rows updated), the item is
                                // inserted as a new row.
                                int updateResult = userInfo.updateAll("ci_username = ?", userInfo.getCi_username());

                                if (updateResult == 0) {
                                    userInfo.save();
                                }
                            }
                            listener.onGetContactPeopleListSuccess(bean);
                        } else {
                            listener.onGContactPeopleListError();
                        }
                    }
                }

        });
    }

    /**
     * Cancels requests posted with this interactor as owner.
     */
    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }

}
