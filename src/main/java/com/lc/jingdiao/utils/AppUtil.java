/*
 * Queries the system location service, and AppOps for the app's own package.
 */
package com.lc.jingdiao.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Process;

/**
 * 定位服务与权限状态
 */
public class AppUtil {

    /**
     * GPS或网络定位是否打开
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True if either provider is on, so location through the network alone still counts as
        // enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 本应用某项操作的AppOps状态（AppOpsManager.MODE_*），按操作名opString查询
     */
    public static int checkOp(Context context, int op, String opString) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Looked up by opString, this process's uid and the app's package name. checkOpNoThrow
        // reports a denial as a mode value instead of throwing.
        return appOpsManager.checkOpNoThrow(opString, Process.myUid(), context.getPackageName());
    }
}
