/*
 * Keeps at most one spinner dialog per activity in a static map with weak keys. showLoading builds
 * the dialog on first use and shows it. hideLoading takes it out of the map and dismisses it, so
 * the next show builds a fresh dialog.
 */
package com.lc.jingdiao.utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import com.lc.jingdiao.R;

import java.util.WeakHashMap;

/**
 * 加载中提示框，每个页面一个
 */
public class LoadingViewUtil {

    private static final WeakHashMap<Activity, Dialog> dialogs = new WeakHashMap<>();

    public static void showLoading(Activity activity, boolean cancelable) {
        // A null or finishing activity gets no dialog, because its window is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = dialogs.get(activity);
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.BaseDialog2);
            dialog.setContentView(new ProgressBar(activity));
            dialogs.put(activity, dialog);
        }
        // The flag is applied on every call, so a reused dialog follows the latest cancelable
        // value.
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void hideLoading(Activity activity) {
        // The dialog is removed before the check, so a hide with no earlier show, or a second
        // hide, finds null and does nothing.
        Dialog dialog = dialogs.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
