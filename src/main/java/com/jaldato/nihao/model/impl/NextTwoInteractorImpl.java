/*
 * Posts the current user's country, city, age and birthday, working out the age and a zero-padded
 * birthday string from the year, month and day given. On a success code it also saves the city and
 * country ids in UserPreferences before telling the listener, so the local preferences change only
 * after the server accepts the update. destroy cancels through this instance, which is the
 * request's tag.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.NextTwoInteractor;
import com.jaldato.nihao.model.listener.OnNextTwoFinishListener;
import com.jaldato.nihao.utils.UserPreferences;

import java.util.Calendar;

public class NextTwoInteractorImpl implements NextTwoInteractor {
    @Override
    public void completeUserInfo(final int countryId, int cityId, int year, int month, int day, final OnNextTwoFinishListener listener) {
        final int year_get = Calendar.getInstance().get(Calendar.YEAR);
        // Age is only the difference between calendar years; the month and day play no part in it.
        final int age = year_get - year;
        // The birthday is written as year-month-day with the month and day padded to two digits,
        // so month 3 and day 7 become 03 and 07. The year is written as given.
        StringBuilder sb = new StringBuilder();
        sb.append(year).append("-");
        if (month < 10) {
            sb.append('0');
        }
        sb.append(month).append("-");
        if (day < 10) {
            sb.append('0');
        }
        sb.append(day);
        // A final copy of cityId for the callback to store on success.
        final int finalCityId = cityId;
        RequestParams p = new RequestParams();
        p.setPath("customer/completeCustomerInfo.shtml");
        p.putParam("ci_id", UserPreferences.getCurrentUserId());
        p.putParam("ci_country_id", countryId);
        p.putParam("ci_age", age);
        p.putParam("ci_city_id", cityId);
        p.putParam("ci_birthday", sb.toString());
        OkHttpClientManager.postParamsAsync(p, this, PictureUploadBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleBean((PictureUploadBean) response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onCompleteUserInfoError();
                }
            }

            public void handleBean(PictureUploadBean bean) {
                if (listener == null) return;
                if (HttpUtils.isSuccessCode(bean.getCode())) {
                    // The preferences are written before onCompleteUserInfoSuccess, so the
                    // listener already sees the new ids, while a non-success code stores nothing.
                    UserPreferences up = new UserPreferences();
                    up.setCityId(finalCityId);
                    up.setNationalityId(countryId);
                    listener.onCompleteUserInfoSuccess(bean);
                    return;
                }
                listener.onCompleteUserInfoError();
            }
        });
    }

    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }
}
