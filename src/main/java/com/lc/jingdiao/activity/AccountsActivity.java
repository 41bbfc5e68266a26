/*
 * Account screen without a presenter: it shows the phone number the login screen stored under
 * "phone", or "" when nothing is stored, and opens the set-password screen.
 */
package com.lc.jingdiao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.presentation.view.util.SPUtils;

/**
 * 账号与安全：当前手机号，设置密码
 */
public class AccountsActivity extends BaseActivity {

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_accounts);
    }

    @Override
    protected void initData() {
        TitleBar title = findViewById(R.id.title);
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("账号与安全");
        title.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_phone)).setText((String) SPUtils.get(context, "phone", ""));
        // Opens SetPassActivity without finishing this screen, so back returns here.
        findViewById(R.id.ll_set_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, SetPassActivity.class));
            }
        });
    }

    @Override
    protected BasePresenter genPresenter() {
        // Returning null makes the base class skip attaching and detaching.
        return null;
    }
}
