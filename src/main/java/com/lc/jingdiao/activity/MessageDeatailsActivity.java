/*
 * Shows one message under a white title bar, with the title and body read from the launching
 * Intent's "title" and "cont" extras. The static initTitle has package visibility so other screens
 * in this package, such as MessageActivity, can reuse the same bar styling and back behavior.
 */
package com.lc.jingdiao.activity;

import android.view.View;
import android.widget.TextView;

import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.common.TitleBar;

/**
 * 消息详情：显示传入的标题和内容
 */
public class MessageDeatailsActivity extends BaseActivity {

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_message_details);
    }

    @Override
    protected void initData() {
        initTitle(this, "消息详情");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_cont)).setText(getIntent().getStringExtra("cont"));
    }

    /** 白底标题栏，返回键关闭页面 */
    static void initTitle(final BaseActivity activity, String text) {
        // The caller's current layout must contain a TitleBar with id title, so this must run
        // after setContentView.
        TitleBar title = activity.findViewById(R.id.title);
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText(text);
        title.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the activity that was passed in, so the back button closes whichever
                // screen called initTitle.
                activity.finish();
            }
        });
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }
}
