/*
 * Stand-in for libpermission's JPermissionHelper (com.zinc, served by no registry): holds the application
 * context that the permission aspect falls back to.
 */
package com.zinc.libpermission.utils;

import android.content.Context;

public class JPermissionHelper {

    private static Context context;

    public static void injectContext(Context context) {
        JPermissionHelper.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
