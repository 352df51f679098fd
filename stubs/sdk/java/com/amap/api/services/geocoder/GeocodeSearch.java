// Stand-in for AMap's geocoding service: no search service here, so a reverse lookup answers the place set by the
// nihao.location.* system properties (default: Shanghai, China), on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GeocodeSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        String city = System.getProperty("nihao.location.city", "Shanghai");
        String address = city + ", " + System.getProperty("nihao.location.province", "Shanghai")
                + ", " + System.getProperty("nihao.location.country", "China");
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(address, city));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, 0);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
