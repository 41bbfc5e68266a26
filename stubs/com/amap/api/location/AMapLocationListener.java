/*
 * Stand-in for the AMap location SDK's AMapLocationListener (com.amap.api.location; the served SDK needs
 * AMap's servers and a device): told of each location the client reports.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
