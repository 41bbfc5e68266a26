/*
 * Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location; the served SDK needs AMap's
 * servers and a device). The device's location is the setting jingdiao.location (a Java system property),
 * "latitude,longitude,city", e.g. "39.9042,116.4074,北京市". startLocation reports it to the listener on the
 * main thread, or, when the setting is missing or malformed, a location with error code 1, as a device
 * without a fix would.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is ignored here, unlike AMap's client, which locates as it says; this stub
     * reports one location per startLocation.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    /** Releases the client: a location not yet reported is no longer delivered. */
    public void onDestroy() {
        listener = null;
    }

    public void startLocation() {
        String setting = System.getProperty("jingdiao.location", "");
        AMapLocation location;
        try {
            String[] parts = setting.split(",", 3);
            location = new AMapLocation(0, "success", Double.parseDouble(parts[0]), Double.parseDouble(parts[1]),
                    parts[2]);
        } catch (RuntimeException e) {
            location = new AMapLocation(1, "no location fix: jingdiao.location is \"" + setting + "\"", 0, 0, null);
        }
        final AMapLocation reported = location;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(reported);
                }
            }
        });
    }
}
