/*
 * Reads the app's version code and name from the package manager through the application context,
 * and the device brand, model and Android release from Build.
 */
package com.lc.jingdiao.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lc.jingdiao.BaseApplication;

/**
 * 应用版本和设备信息
 */
public class Cmpms {

    private static PackageInfo packageInfo() {
        try {
            return BaseApplication.getContext().getPackageManager()
                    .getPackageInfo(BaseApplication.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception from looking up the app's own package is rethrown unchecked,
            // so callers get no fallback value.
            throw new IllegalStateException(e);
        }
    }

    public static int getAppCode() {
        return packageInfo().versionCode;
    }

    public static String getAppName() {
        return packageInfo().versionName;
    }

    /**
     * These are instance methods, unlike the static version getters, so they need a Cmpms object.
     */
    public String getD_brand() {
        return Build.BRAND;
    }

    public String getD_model() {
        return Build.MODEL;
    }

    public String getD_platform() {
        return Build.VERSION.RELEASE;
    }
}
