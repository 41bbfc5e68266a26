/*
 * Stand-in for the AMap location SDK's AMapLocationClientOption (com.amap.api.location; the served SDK needs
 * AMap's servers and a device): how the device would locate. The stand-in client reports the set location
 * once whatever these say.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    /**
     * These setters keep nothing, unlike the SDK's option, which holds each value for the client.
     */
    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setNeedAddress(boolean needAddress) {
    }

    public void setOnceLocation(boolean onceLocation) {
    }

    public void setWifiActiveScan(boolean wifiActiveScan) {
    }

    public void setMockEnable(boolean mockEnable) {
    }

    public void setInterval(long interval) {
    }
}
