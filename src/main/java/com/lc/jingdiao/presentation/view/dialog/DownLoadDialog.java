/*
 * Abstract dialog that shows a version string and a download button. Tapping the button hides the
 * notice, the divider and the button itself, swaps the text for a downloading message, and calls
 * onDownLoad, which subclasses implement to start the download. Touches outside the dialog do not
 * dismiss it. onCreate sizes the window to three quarters of the screen width and centers it.
 */
package com.lc.jingdiao.presentation.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.jingdiao.R;

public abstract class DownLoadDialog extends BaseDialog {
    private TextView tv_notice;
    private TextView tv_line;
    private LinearLayout ll_download;
    private TextView tv_verson_code;


    public DownLoadDialog(Context context, String versionCode) {
        super(context);
        setContentView(R.layout.dialog_download);
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        tv_line = (TextView) findViewById(R.id.tv_line);
        ll_download = (LinearLayout) findViewById(R.id.ll_download);
        tv_verson_code = (TextView) findViewById(R.id.tv_verson_code);
        // versionCode is shown as given. setContentView must run before these lookups, or
        // findViewById finds nothing.
        tv_verson_code.setText(versionCode);

        ll_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ll_download){
                    tv_notice.setVisibility(View.GONE);
                    tv_line.setVisibility(View.GONE);
                    ll_download.setVisibility(View.GONE);
                    tv_verson_code.setText("正在下载中请不要关闭程序");
                    onDownLoad();
                }
            }
        });
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Display d = getWindow().getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // For example, a 1080-pixel-wide display gives a dialog width of 810 pixels; the cast
        // drops any fraction.
        p.width = (int) (d.getWidth() * 0.75);    //宽度设置为屏幕的0.75
        getWindow().setAttributes(p);     //设置生效
        getWindow().setGravity(Gravity.CENTER);

    }


    protected abstract void onDownLoad();

}
