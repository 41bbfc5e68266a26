/*
 * Runs a password login screen. onClick checks the phone and password fields in order and, only
 * when every check passes, shows a loading view and asks the presenter to log in. The presenter
 * answers through onSuccess, which saves the session values with SPUtils, posts events 205 and 401
 * and closes the screen, or through onFail, which shows the message. The screen also listens on
 * the event bus and closes when an event with code 200 arrives. Switching to code login or
 * registration closes this screen, while forgot password opens on top of it.
 */
package com.lc.jingdiao.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BaseApplication;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.bean.LoginBean;
import com.lc.jingdiao.presentation.presenter.LoginPresenter;
import com.lc.jingdiao.presentation.rule.LoginRule;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.presentation.util.ValidatorUtil;
import com.lc.jingdiao.presentation.view.util.InjectUtil;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.LoadingViewUtil;
import com.lc.jingdiao.utils.eventbus.Event;
import com.lc.jingdiao.utils.eventbus.EventBusUtils;

public class LoginActivity extends BaseActivity implements LoginRule.V {
    /**
     * Created in genPresenter and cast to BasePresenter there, so the presenter must be both a
     * LoginRule.P and a BasePresenter.
     */
    private LoginRule.P presenter;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected BasePresenter genPresenter() {
        presenter = new LoginPresenter(InjectUtil.provideLogin(BaseApplication.getContext()));
        return (BasePresenter) presenter;
    }

    @Override
    protected void initData() {
    }

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.tv_forget_pass)
    TextView tv_forget_pass;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_code_login)
    TextView tv_code_login;
    @BindView(R.id.tv_register)
    TextView tv_register;

    @OnClick({R.id.tv_forget_pass,
            R.id.tv_login,
            R.id.tv_code_login,
            R.id.tv_register,
            R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Both branches finish; a non-empty MathLogin preference only adds an Event(201,
                // 3), sent before closing.
                if (!TextUtils.isEmpty((String) SPUtils.get(context, "MathLogin", ""))) {
                    EventBusUtils.sendEvent(new Event( 201, 3));
                    finish();
                } else {
                    finish();
                }

                break;
            case R.id.tv_code_login:
                startActivity(new Intent(context, CodeLoginActivity.class));
                finish();
                break;
            case R.id.tv_forget_pass:
                startActivity(new Intent(context, ForgetPassActivity.class));
                break;
            case R.id.tv_login:
                // The checks run in order and the first failure shows its toast. For example,
                // phone 1380013 has 7 characters, so it fails the under-11 check and shows the
                // correct-number prompt. Only lengths of 11 or more reach the password checks.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtil.showLong(context, "请输入手机号");

                } else if (et_phone.getText().length() < 11) {
                    ToastUtil.showLong(context, "请输入正确手机号");
                } else if (TextUtils.isEmpty(et_pass.getText().toString())) {
                    ToastUtil.showLong(context, "请输入密码");
                } else if (!ValidatorUtil.isValidPassword(et_pass.getText().toString())) {
                    ToastUtil.showLong(context, "请输入6~12位字母+数字的密码");
                } else {
                    // The loading view is hidden again in onSuccess or onFail.
                    LoadingViewUtil.showLoading(this, true);
                    presenter.getLogin(et_phone.getText().toString(), et_pass.getText().toString());
                }


                break;
            case R.id.tv_register:
                startActivity(new Intent(context, RegisterActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true is what makes receiveEvent get called.
        return true;

    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (event.getCode() == 200) {
            finish();
        }
    }

    @Override
    public void onSuccess(Object data, String msg, int code) {
        LoginBean loginBean = (LoginBean) data;
        // Stores phone, user name, id and rz_state from the data part and the token from the top
        // level of the response.
        SPUtils.put(context, "phone", loginBean.getData().getPhone());
        SPUtils.put(context, "user_name", loginBean.getData().getUser_name());
        SPUtils.put(context, "token", loginBean.getToken());
        SPUtils.put(context, "uid", loginBean.getData().getId());
        SPUtils.put(context, "type", loginBean.getData().getRz_state());
        // Both events go out only after every value has been saved.
        EventBusUtils.sendEvent(new Event(205));
        EventBusUtils.sendEvent(new Event(401));
        LoadingViewUtil.hideLoading(this);
        finish();
    }

    @Override
    public void onFail(String msg) {
        LoadingViewUtil.hideLoading(this);
        ToastUtil.showLong(context, msg);
    }
}
