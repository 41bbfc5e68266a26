/*
 * Settings screen. It shows the cache size and can clear the cache, opens the usage page, and
 * offers logout. The account and personal-data entries open their screens only when the user
 * counts as logged in. Login state is judged throughout by whether the stored "phone" value in
 * `SPUtils` is empty. Logout blanks the stored session values and moves to the login screen.
 */
package com.lc.jingdiao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.CacheDataUtil;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.tv_clean)
    TextView tv_clean;
    @BindView(R.id.tv_exit_login)
    TextView tv_exit_login;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initData() {
        initTitleBar();
        // If reading the size throws, the error is printed and the label keeps its layout text.
        try {
            tv_clean.setText(CacheDataUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty stored phone counts as logged out, so the logout entry is hidden.
        if (SPUtils.get(context, "phone", "").equals("")) {
            tv_exit_login.setVisibility(View.GONE);
        } else {
            tv_exit_login.setVisibility(View.VISIBLE);
        }
    }

    private void initTitleBar() {
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("设置");
        title.getTxtTitle().setTextColor(getResources().getColor(R.color.Cr_222222));
        title.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.tv_clean, R.id.tv_use, R.id.tv_exit_login, R.id.ll_personal_data, R.id.ll_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clean:
                // The size is read again right after clearing, so the label shows the new total.
                CacheDataUtil.clearAllCache(this);
                try {
                    tv_clean.setText(CacheDataUtil.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_use:
                // The type extra "0" is what `HtmlActivity` receives for this entry.
                startActivity(new Intent(context, HtmlActivity.class).putExtra("type", "0"));
                break;
            case R.id.tv_exit_login:
                // Logout writes empty strings rather than deleting keys. The login checks in this
                // class compare against "", so an empty phone reads as logged out.
                SPUtils.put(context, "phone", "");
                SPUtils.put(context, "user_name", "");
                SPUtils.put(context, "token", "");
                SPUtils.put(context, "uid", "");
                SPUtils.put(context, "type", "");
                SPUtils.put(context, "MathLogin", "");
                startActivity(new Intent(context, LoginActivity.class));
                // Finishing means Back from the login screen does not return to settings.
                finish();
                break;
            case R.id.ll_account:
                // Without a stored phone the user is sent to login instead of the account screen.
                // The personal-data case below follows the same rule.
                if (SPUtils.get(context, "phone", "").equals("")) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    startActivity(new Intent(context, AccountsActivity.class));
                }
                break;
            case R.id.ll_personal_data:
                if (SPUtils.get(context, "phone", "").equals("")) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    startActivity(new Intent(context, PersonalDataActivity.class));
                }
                break;
        }
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }
}
