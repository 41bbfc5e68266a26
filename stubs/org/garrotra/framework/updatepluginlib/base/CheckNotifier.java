/*
 * Stand-in for the update library's check notifier (org.garrotra updatepluginlib): told of a newer version,
 * it makes the dialog that offers it; sendDownloadRequest starts the download.
 */
package org.garrotra.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.garrotra.framework.updatepluginlib.model.Update;

public abstract class CheckNotifier {

    protected Update update;
    private Runnable download;

    public void setUpdate(Update update, Runnable download) {
        this.update = update;
        this.download = download;
    }

    public abstract Dialog create(Activity activity);

    public void sendDownloadRequest() {
        download.run();
    }
}
