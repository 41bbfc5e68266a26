/*
 * Stand-in for the update library's install notifier (org.garrotra updatepluginlib): told of a downloaded apk,
 * it makes the dialog that offers to install it; sendToInstall hands the file to the system installer.
 */
package org.garrotra.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import org.garrotra.framework.updatepluginlib.model.Update;

import java.io.File;

public abstract class InstallNotifier {

    protected Update update;
    protected File file;
    private Activity activity;

    public void setFile(Activity activity, Update update, File file) {
        this.activity = activity;
        this.update = update;
        this.file = file;
    }

    public abstract Dialog create(Activity activity);

    public void sendToInstall() {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
