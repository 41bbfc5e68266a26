/*
 * Stand-in for the update library's UpdateBuilder (org.garrotra updatepluginlib, served by no registry): the
 * update flow with UpdateConfig's URL, parser and notifiers. check runs the check worker on the URL off the
 * main thread and parses its reply. A version newer than the installed one goes to the check notifier, shown
 * on the activity in front when the strategy says so; its download request (or at once, else) has the
 * download worker write the package to the file creator's file, then the install notifier offers it.
 */
package org.garrotra.framework.updatepluginlib;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.garrotra.framework.updatepluginlib.base.CheckNotifier;
import org.garrotra.framework.updatepluginlib.base.CheckWorker;
import org.garrotra.framework.updatepluginlib.base.DownloadWorker;
import org.garrotra.framework.updatepluginlib.base.FileCreator;
import org.garrotra.framework.updatepluginlib.base.InstallNotifier;
import org.garrotra.framework.updatepluginlib.base.UpdateStrategy;
import org.garrotra.framework.updatepluginlib.model.Update;

import java.io.File;

public class UpdateBuilder {

    private static final String TAG = "UpdateBuilder";

    private final UpdateConfig config = UpdateConfig.getConfig();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Class<? extends CheckWorker> checkWorker;
    private Class<? extends DownloadWorker> downloadWorker;
    private FileCreator fileCreator;
    private UpdateStrategy updateStrategy;
    private Dialog checkDialog;

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public UpdateBuilder setCheckWorker(Class<? extends CheckWorker> checkWorker) {
        this.checkWorker = checkWorker;
        return this;
    }

    public UpdateBuilder setDownloadWorker(Class<? extends DownloadWorker> downloadWorker) {
        this.downloadWorker = downloadWorker;
        return this;
    }

    public UpdateBuilder setFileCreator(FileCreator fileCreator) {
        this.fileCreator = fileCreator;
        return this;
    }

    public UpdateBuilder setUpdateStrategy(UpdateStrategy updateStrategy) {
        this.updateStrategy = updateStrategy;
        return this;
    }

    public void check() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Update update = config.getUpdateParser().parse(checkWorker.newInstance().check(config.getUrl()));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            offer(update);
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "update check failed", e);
                }
            }
        }).start();
    }

    private void offer(final Update update) {
        Activity activity = ActivityTracker.top();
        try {
            if (activity == null || update.getVersionCode() <= activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionCode) {
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        CheckNotifier notifier = config.getCheckNotifier();
        notifier.setUpdate(update, new Runnable() {
            @Override
            public void run() {
                download(update);
            }
        });
        if (updateStrategy.isShowUpdateDialog(update)) {
            checkDialog = notifier.create(activity);
            checkDialog.show();
        } else {
            download(update);
        }
    }

    private void download(final Update update) {
        final File file = fileCreator.create(update);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                try {
                    downloadWorker.newInstance().download(update.getUpdateUrl(), file);
                    done = true;
                } catch (Exception e) {
                    Log.e(TAG, "update download failed", e);
                }
                final boolean downloaded = done;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (checkDialog != null) {
                            checkDialog.dismiss();
                        }
                        if (downloaded) {
                            install(update, file);
                        }
                    }
                });
            }
        }).start();
    }

    private void install(Update update, File file) {
        Activity activity = ActivityTracker.top();
        if (activity == null) {
            return;
        }
        InstallNotifier notifier = config.getInstallNotifier();
        notifier.setFile(activity, update, file);
        if (updateStrategy.isShowInstallDialog(update)) {
            notifier.create(activity).show();
        } else {
            notifier.sendToInstall();
        }
    }
}
