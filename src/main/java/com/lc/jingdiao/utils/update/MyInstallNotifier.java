/*
 * Builds the confirm dialog that the update library shows once the package has downloaded. Only
 * the sure button acts, by calling sendToInstall. The no and cancel callbacks are empty, so they
 * start no install.
 */
package com.lc.jingdiao.utils.update;

import android.app.Activity;
import android.app.Dialog;

import com.lc.jingdiao.presentation.view.dialog.SureDialog;

import org.garrotra.framework.updatepluginlib.base.InstallNotifier;

/**
 * 下载完成后的安装弹窗
 */
public class MyInstallNotifier extends InstallNotifier {

    @Override
    public Dialog create(Activity activity) {
        return new SureDialog(activity) {
            @Override
            protected void onSure() {
                // This hands control back to the library, which starts installing the saved
                // package.
                sendToInstall();
            }

            @Override
            protected void onNO() {
            }

            @Override
            protected void onCancel() {
            }
        };
    }
}
