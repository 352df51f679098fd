/*
 * Finds registered users among the phone's contacts and follows them. The numbers from
 * `PhoneHelper` are joined into one comma-separated string and posted to the server. The reply
 * goes to `OnImportMailListListener`: success when matches exist, otherwise an error code of
 * `CODE_EMPTY` or `CODE_ERROR`. `destroy()` cancels any requests tagged with this instance.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.FollowBean;
import com.jaldato.nihao.bean.gson.MailListBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.ImportMailListInteractor;
import com.jaldato.nihao.model.listener.OnImportMailListListener;
import com.jaldato.nihao.utils.PhoneHelper;
import com.jaldato.nihao.utils.UserPreferences;

import java.util.List;

/** 导入手机通讯录Model */

public class ImportMailListInteractorImpl implements ImportMailListInteractor {

    /**
     * Reported when the phone has no numbers or the server matched none.
     */
    public static final int CODE_EMPTY = 1;
    /**
     * Reported on network failure or a non-success response code.
     */
    public static final int CODE_ERROR = -1;

    @Override
    public void getCustomer(final OnImportMailListListener listener) {

        // An empty contact list stops here with `CODE_EMPTY` before any request is built.
        List<String> datas = PhoneHelper.getPhoneNumbers();

        if (datas.size() == 0) {

            listener.onGetCustomerError(CODE_EMPTY);

        } else {

            StringBuilder stringBuilder = new StringBuilder();

            // Each number gets a trailing comma, e.g. `["138 1", "139"]` becomes `"138 1,139,"`.
            for (String phoneNumber : datas) {

                stringBuilder.append(phoneNumber).append(",");

            }

            String phoneString = stringBuilder.toString();

            int length = phoneString.length();

            // Safe because at least one number was appended, so the last character is always the
            // final comma: `"138 1,139,"` becomes `"138 1,139"`.
            phoneString = phoneString.substring(0, length - 1);

            // Removes plain spaces inside numbers as well, e.g. `"138 1,139"` becomes
            // `"1381,139"`; other whitespace is kept.
            phoneString = phoneString.replace(" ", "");


            RequestParams requestParams = new RequestParams();
            requestParams.setPath("customer/getCustomerByManyPhone.shtml");
            requestParams.putParam("ci_phones", phoneString);
            // Sent as a string here, whereas the other interactors send the user id as an int.
            requestParams.putParam("ci_id", String.valueOf(UserPreferences.getCurrentUserId()));

            OkHttpClientManager.postParamsAsync(requestParams, this, MailListBean.class, new OkHttpClientManager.Callback() {
                @Override
                public void onResponse(Object object) {

                    handleCustomerList((MailListBean) object);

                }

                @Override
                public void onFailure() {
                    if (listener != null) {
                        listener.onGetCustomerError(CODE_ERROR);
                    }
                }

                public void handleCustomerList(MailListBean customerList) {

                    if (listener != null) {
                        if (HttpUtils.isSuccessCode(customerList.getCode())) {

                            // A successful reply with no matching users is reported the same way
                            // as having no contacts, as `CODE_EMPTY`.
                            if (customerList.getResult().getItems().size() > 0) {

                                listener.onGetCustomerSuccess(customerList);

                            } else {
                                listener.onGetCustomerError(CODE_EMPTY);
                            }

                        } else {

                            listener.onGetCustomerError(CODE_ERROR);

                        }

                    }
                }
            });


        }

    }

    @Override
    public void follow(int userId, final OnImportMailListListener listener) {

        RequestParams requestParams = new RequestParams();
        requestParams.setPath("customerRelation/addRelation.shtml");

        UserPreferences userPreferences = new UserPreferences();
        requestParams.putParam("cr_relation_ci_id", UserPreferences.getCurrentUserId());
        requestParams.putParam("cr_by_ci_id", userId);

        OkHttpClientManager.postParamsAsync(requestParams, this, FollowBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {

                handleFollow((FollowBean) object);

            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onFollowError();
                }
            }

            public void handleFollow(FollowBean follow) {


                if (listener != null) {
                    if (HttpUtils.isSuccessCode(follow.getCode())) {

                        listener.onFollowSuccess();
                    } else {
                        listener.onFollowError();
                    }

                }

            }
        });

    }

    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }

}
