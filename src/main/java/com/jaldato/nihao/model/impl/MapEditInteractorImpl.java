/*
 * Produces English forms of a place in two independent ways for a map-editing screen. getAddress
 * sends a Chinese address to a translation service and passes the first translated text to the
 * listener; getEnglishAddress reverse-geocodes a latitude and longitude into an English address
 * bean. Both use setPathAndType with type 0 and a full external URL instead of a server path.
 * Network failures are silently dropped, and both results go to the public listener field set at
 * construction.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.MapLatitudeBean;
import com.jaldato.nihao.bean.gson.TranslateBean;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.MapEditInteractor;
import com.jaldato.nihao.model.listener.OnMapEditInteractor;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.Utils;

public class MapEditInteractorImpl implements MapEditInteractor {
    public OnMapEditInteractor listener;

    public MapEditInteractorImpl(OnMapEditInteractor listener) {
        this.listener = listener;
    }

    @Override
    public void getAddress(String address, String regionName) {

        Utils.urlEncode(address);
        RequestParams params=new RequestParams();
        params.setPathAndType("http://api.fanyi.baidu.com/api/trans/vip/translate", 0);
        // The query is URL-encoded, while the sign below is computed from the unencoded address.
        params.putParam("q", Utils.urlEncode(address));
        params.putParam("from", "zh");
        params.putParam("to", "en");
        params.putParam("appid", "YOUR_BAIDU_APP_ID");
        // The salt is fixed at 1124 and is also folded into the sign, so both values must change
        // together or the signature will not match.
        params.putParam("salt", 1124);
        // sign = md5(appid + query + salt + secret key)
        params.putParam("sign", Utils.md5("YOUR_BAIDU_APP_ID" + address + 1124 + "YOUR_BAIDU_SECRET_KEY"));
        OkHttpClientManager.postParamsAsync(params, this, TranslateBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                TranslateBean translateBean = (TranslateBean) object;
                handleTranslateResult(translateBean);
            }

            @Override
            public void onFailure() {

            }

            public void handleTranslateResult(TranslateBean translateBean) {
                // A missing or empty translation list returns early, so the listener gets no
                // callback at all in that case.
                if (translateBean == null || translateBean.getTrans_result() == null
                        || translateBean.getTrans_result().isEmpty()) {
                    return;
                }
                // Only the first translated segment is used; any further entries in trans_result
                // are ignored.
                TranslateBean.TransResultEntity trans = translateBean.getTrans_result().get(0);
                String address = trans.getDst();
                MyLog.logError("TAG","address--->" + address);

                listener.resultAddress(address);
            }
        });

    }

    @Override
    public void getEnglishAddress(double latitude, double longitude) {
        RequestParams params=new RequestParams();
        params.setPathAndType("http://maps.googleapis.com/maps/api/geocode/json", 0);
        // Latitude comes first, joined by a comma, so 31.2 and 121.5 are sent as "31.2,121.5".
        params.putParam("latlng", latitude + "," + longitude);
        params.putParam("sensor", "false");
        params.putParam("language", "en");
        OkHttpClientManager.postParamsAsync(params, this, MapLatitudeBean.class, new OkHttpClientManager.Callback() {

            @Override
            public void onResponse(Object object) {
                MapLatitudeBean mapLatitudeBean = (MapLatitudeBean) object;
                handleLatitudeResult(mapLatitudeBean);
            }

            @Override
            public void onFailure() {

            }

            public void handleLatitudeResult(MapLatitudeBean bean) {
                // Unlike getAddress, the whole geocode bean is forwarded unchecked and the
                // listener must pick out the address.
                listener.onEnglishAddress(bean);
            }
        });
    }
}
