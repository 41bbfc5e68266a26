/*
 * Shows a full-screen confirm dialog with a message, an optional title and two buttons whose texts
 * come from the caller. The views are inflated and filled in onCreate. Each button first notifies
 * the optional OnSureClickListener and then dismisses the dialog. Tapping outside the dialog does
 * not close it.
 */
package com.lc.jingdiao.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lc.jingdiao.R;

public class FirstMuscleDialog extends AlertDialog {
    /**
     * Despite its name this view, found by R.id.title, shows the message text.
     */
    TextView tv_content;
    private Button commit;
    private Button cannal;
    private Context mContext;
    private String msg;
    private String title;
    private String cannalText;
    private String commitText;
    private TextView tv_itle;

    /**
     * With this constructor all texts stay null, so the buttons and message show empty text and
     * the title row is hidden.
     */
    public FirstMuscleDialog(Context context) {
        super(context, R.style.fullScreenDialog);
        this.mContext = context;
        setCanceledOnTouchOutside(false);
    }

    public FirstMuscleDialog(Context context, String title, String msg, String commitText, String cannalText) {
        super(context, R.style.fullScreenDialog);
        this.mContext = context;
        setCanceledOnTouchOutside(false);
        this.msg = msg;
        this.commitText = commitText;
        this.cannalText = cannalText;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_declare, null);
        setContentView(view);

        tv_content = (TextView) findViewById(R.id.title);
        commit = (Button) findViewById(R.id.confirm);
        cannal = (Button) findViewById(R.id.cannal);
        commit.setText(commitText);
        cannal.setText(cannalText);
        tv_content.setText(msg);
        tv_itle = (TextView) findViewById(R.id.tv_itle);
        // A null or empty title hides the title view entirely with GONE, so it takes no space in
        // the layout.
        if (TextUtils.isEmpty(title)) {
            tv_itle.setVisibility(View.GONE);
        } else {
            tv_itle.setVisibility(View.VISIBLE);
            tv_itle.setText(title);
        }
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it can be set before or after show();
                // without one, the button only dismisses.
                if (onSureClickListener != null) {
                    onSureClickListener.onCommitClick(view);
                }
                dismiss();
            }
        });
        cannal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSureClickListener != null) {
                    onSureClickListener.oncannalClick(view);
                }
                dismiss();
            }
        });
    }

    public interface OnSureClickListener {
        void onCommitClick(View view);

        void oncannalClick(View view);
    }

    /**
     * Holds the optional callback for both buttons; it may be null.
     */
    private OnSureClickListener onSureClickListener;

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;

    }

}
