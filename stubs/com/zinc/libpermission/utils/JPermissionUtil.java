/*
 * Stand-in for libpermission's JPermissionUtil (com.zinc.libpermission, served by no registry): goToMenu opens
 * the system's settings page of this app, where its permissions are granted.
 */
package com.zinc.libpermission.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class JPermissionUtil {

    public static void goToMenu(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
