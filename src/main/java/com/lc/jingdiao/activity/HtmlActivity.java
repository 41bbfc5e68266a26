/*
 * Shows either a fixed user agreement or a fixed privacy text, chosen by the "type" extra; both
 * texts are built into the code rather than loaded.
 */
package com.lc.jingdiao.activity;

import android.view.View;
import android.widget.TextView;

import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.common.TitleBar;

/**
 * 协议页：type "3" 用户协议，"0" 隐私政策
 */
public class HtmlActivity extends BaseActivity {

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_html);
    }

    @Override
    protected void initData() {
        // Only "3" selects the user agreement; "0", any other value or a missing extra shows the
        // privacy text.
        boolean agreement = "3".equals(getIntent().getStringExtra("type"));
        TitleBar title = findViewById(R.id.title);
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText(agreement ? "用户协议" : "隐私政策");
        title.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_content)).setText(agreement
                ? "欢迎使用竞钓天下。注册即表示您同意：\n\n1. 使用真实的手机号注册，妥善保管账号和密码，账号下的行为由您负责。\n\n"
                + "2. 报名赛事、参加活动时提供真实的个人和认证信息，遵守赛事规则。\n\n"
                + "3. 不发布违法、侵权或与钓鱼无关的广告内容。\n\n4. 违反本协议的账号，平台可暂停或注销。"
                : "竞钓天下重视您的隐私：\n\n1. 我们收集手机号、个人资料和认证信息，仅用于账号、赛事报名和会员服务。\n\n"
                + "2. 位置信息仅用于推荐附近的钓场、渔具店和赛事。\n\n"
                + "3. 未经您同意，我们不会向第三方提供您的个人信息，法律法规另有规定的除外。\n\n"
                + "4. 您可以在设置中修改个人资料或退出登录。");
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }
}
