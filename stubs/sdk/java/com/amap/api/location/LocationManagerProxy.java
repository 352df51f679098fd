// Stand-in for AMap's location client: no positioning service here, so it reports one fix taken from the
// nihao.location.* system properties (default: central Shanghai), once, on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    /**
     * minTime and minDistance are ignored, and each call posts one fix; AMap's client keeps
     * sending fixes at the minTime interval instead.
     */
    public void requestLocationData(String provider, long minTime, float minDistance,
                                    final AMapLocationListener listener) {
        listeners.add(listener);
        final AMapLocation location = new AMapLocation(provider,
                Double.parseDouble(System.getProperty("nihao.location.lat", "31.2304")),
                Double.parseDouble(System.getProperty("nihao.location.lng", "121.4737")),
                System.getProperty("nihao.location.country", "China"),
                System.getProperty("nihao.location.province", "Shanghai"),
                System.getProperty("nihao.location.city", "Shanghai"));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
