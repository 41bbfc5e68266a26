/*
 * Prompt screen without a presenter that either closes on back or sends the user on to
 * InformationActivity.
 */
package com.lc.jingdiao.activity;

import android.content.Intent;
import android.view.View;

import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.common.TitleBar;

/**
 * 认证提示：注册后提醒完善认证信息
 */
public class AuthenticationMsgActivity extends BaseActivity {

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_authentication_msg);
    }

    @Override
    protected void initData() {
        TitleBar title = findViewById(R.id.title);
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("会员认证");
        title.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing right after the start removes the prompt from the back stack, so going
                // back from the information screen skips it.
                startActivity(new Intent(context, InformationActivity.class));
                finish();
            }
        });
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }
}
