/*
 * Dialog base that falls back to the BaseDialog2 style when no theme id is passed, which is how
 * each subclass here constructs it.
 */
package com.lc.jingdiao.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lc.jingdiao.R;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
                 }

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog2);    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }
}
