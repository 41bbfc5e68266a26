/*
 * Abstract three-button dialog with yes, no and cancel, anchored at the bottom at full screen
 * width. One shared listener calls onSure, onNO or onCancel according to the clicked id, then
 * dismisses the dialog. Subclasses supply only those three actions.
 */
package com.lc.jingdiao.presentation.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lc.jingdiao.R;

public abstract class SureDialog extends BaseDialog {
    public SureDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_sure);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_yes:
                        onSure();
                        break;
                    case R.id.tv_no:
                        onNO();
                        break;
                    case R.id.tv_cancel:
                        onCancel();
                        break;
                }
                // Dismissal comes after the callback, so each choice closes the dialog only after
                // its action has run.
                dismiss();
            }
        };

        findViewById(R.id.tv_yes).setOnClickListener(onClickListener);
        findViewById(R.id.tv_no).setOnClickListener(onClickListener);
        findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);

        // Tapping outside dismisses the dialog without calling any of the three callbacks.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The window takes the display's full width in pixels, and the bottom gravity below keeps
        // it at the screen's lower edge.
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    protected abstract void onSure();

    protected abstract void onNO();

    protected abstract void onCancel();
}
