/*
 * Builds the dialog shown when the check finds a newer version. Its title carries the version
 * name, and its download action returns control to the library through sendDownloadRequest.
 */
package com.lc.jingdiao.utils.update;

import android.app.Activity;
import android.app.Dialog;

import com.lc.jingdiao.presentation.view.dialog.DownLoadDialog;

import org.garrotra.framework.updatepluginlib.base.CheckNotifier;

/**
 * 发现新版本时的更新弹窗，强制更新时不可取消
 */
public class UpdateCreator extends CheckNotifier {

    @Override
    public Dialog create(Activity activity) {
        DownLoadDialog dialog = new DownLoadDialog(activity, "发现新版本" + update.getVersionName()) {
            @Override
            protected void onDownLoad() {
                sendDownloadRequest();
            }
        };
        // For a forced update the dialog cannot be cancelled by the back key or by touching
        // outside it.
        dialog.setCancelable(!update.isForced());
        return dialog;
    }
}
