package com.lc.jingdiao.activity;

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
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 认证信息页（InformationActivity）随“我的”页面一起接入，在此之前先关闭本页
                finish();
            }
        };
        title.getBtnBack().setOnClickListener(close);
        findViewById(R.id.tv_go).setOnClickListener(close);
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }
}
