/*
 * Abstract bottom dialog offering camera, photo and cancel choices. One shared listener routes
 * each button to its abstract callback and then dismisses the dialog, so subclasses only implement
 * the three actions. onCreate stretches the window to the full display width and pins it to the
 * bottom.
 */
package com.lc.jingdiao.presentation.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lc.jingdiao.R;

public abstract class PictureDialog extends BaseDialog {
    public PictureDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_picture);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                switch (id) {
                    case R.id.tv_picture_camera:
                        onCamera();
                        break;
                    case R.id.tv_picture_photo:
                        onPhoto();
                        break;
                    case R.id.tv_picture_cancel:
                        onCancel();
                        break;
                }
                // Placed after the switch so that every choice closes the dialog once its callback
                // returns.
                dismiss();
            }
        };

        findViewById(R.id.tv_picture_camera).setOnClickListener(onClickListener);
        findViewById(R.id.tv_picture_photo).setOnClickListener(onClickListener);
        findViewById(R.id.tv_picture_cancel).setOnClickListener(onClickListener);

        // A touch outside closes the dialog without calling any of the three callbacks, including
        // onCancel.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    protected abstract void onCamera();

    protected abstract void onPhoto();

    protected abstract void onCancel();
}
