/*
 * Logs in with a phone number and an SMS code. Both action buttons share one phone check; a valid
 * number either asks the presenter for a code or, once a code is typed, starts the login. A
 * successful code request stores the returned token, which the later login sends back, and locks
 * the code button for a 60-second countdown. A successful login saves the profile fields to
 * preferences, posts event 205 and then event 200 with 3, and closes the screen. onDestroy cancels
 * any running countdown.
 */
package com.lc.jingdiao.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BaseApplication;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.bean.LoginBean;
import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.presentation.presenter.SmsLoginPresenter;
import com.lc.jingdiao.presentation.rule.SmsLoginRule;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.presentation.view.util.InjectUtil;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.LoadingViewUtil;
import com.lc.jingdiao.utils.eventbus.Event;
import com.lc.jingdiao.utils.eventbus.EventBusUtils;

/**
 * 验证码登录：获取短信验证码，凭手机号和验证码登录
 */
public class CodeLoginActivity extends BaseActivity implements SmsLoginRule.V, View.OnClickListener {

    private EditText et_phone;
    private EditText et_code;
    private TextView tv_get_code;
    private CountDownTimer countDownTimer;
    //获取验证码时返回，登录时带上
    private String token = "";
    /**
     * Same object the base class attaches. It is set in genPresenter, which the base onCreate
     * calls before initData, so it is non-null in every click.
     */
    private SmsLoginRule.P presenter;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_code_login);
    }

    @Override
    protected BasePresenter genPresenter() {
        presenter = new SmsLoginPresenter(InjectUtil.provideSmsLogin(BaseApplication.getContext()),
                InjectUtil.provideGetMsgCode(BaseApplication.getContext()));
        return (BasePresenter) presenter;
    }

    @Override
    protected void initData() {
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        for (int id : new int[]{R.id.iv_back, R.id.tv_get_code, R.id.tv_login, R.id.tv_pass_login}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        String phone = et_phone.getText().toString();
        switch (v.getId()) {
            case R.id.iv_back:
                // With a non-empty "MathLogin" value, backing out posts Event(201, 3) before
                // closing.
                if (!TextUtils.isEmpty((String) SPUtils.get(context, "MathLogin", ""))) {
                    EventBusUtils.sendEvent(new Event(201, 3));
                }
                finish();
                break;
            case R.id.tv_pass_login:
                // Switching to password login finishes this screen, so the two login screens do
                // not stack.
                startActivity(new Intent(context, LoginActivity.class));
                finish();
                break;
            case R.id.tv_get_code:
            case R.id.tv_login:
                // Checks run in order: empty, then shorter than 11 characters ("1380013800" has 10
                // and is rejected), then the action; any string of 11 or more characters passes.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showLong(context, "请输入手机号");
                } else if (phone.length() < 11) {
                    ToastUtil.showLong(context, "请输入正确手机号");
                } else if (v.getId() == R.id.tv_get_code) {
                    // Getting a code needs only the phone; the code field is checked for login
                    // alone.
                    presenter.getCode(phone);
                } else if (TextUtils.isEmpty(et_code.getText().toString())) {
                    // Reached only for login with an empty code field.
                    ToastUtil.showLong(context, "请输入验证码");
                } else {
                    // The loading view is shown only for login, and both onSuccess and onFail hide
                    // it again.
                    LoadingViewUtil.showLoading(this, true);
                    // token is still "" if no code was requested in this screen instance.
                    presenter.getSmsLodin(phone, et_code.getText().toString(), token);
                }
                break;
        }
    }

    @Override
    public void onGetCodeSuccess(Object result, String msg, int tag) {
        ToastUtil.showLong(context, msg);
        // The result is cast to SuccessBean, whose token the next login sends back.
        token = ((SuccessBean) result).getToken();
        // Stays unclickable until onFinish, which blocks repeat requests during the countdown.
        tv_get_code.setClickable(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division of the remaining milliseconds: 45300 ms left shows "45秒后重新获取".
                tv_get_code.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                tv_get_code.setText("获取验证码");
                tv_get_code.setClickable(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onGetCodeFail(String msg) {
        ToastUtil.showLong(context, msg);
    }

    @Override
    public void onSuccess(Object result, String msg, int tag) {
        LoginBean loginBean = (LoginBean) result;
        // Other screens read these keys: an empty "phone" means logged out, and "token" and "uid"
        // go into requests.
        SPUtils.put(context, "phone", loginBean.getData().getPhone());
        SPUtils.put(context, "user_name", loginBean.getData().getUser_name());
        SPUtils.put(context, "token", loginBean.getToken());
        SPUtils.put(context, "uid", loginBean.getData().getId());
        SPUtils.put(context, "type", loginBean.getData().getRz_state());
        EventBusUtils.sendEvent(new Event(205));
        EventBusUtils.sendEvent(new Event(200, 3));
        LoadingViewUtil.hideLoading(this);
        finish();
    }

    @Override
    public void onFail(String msg) {
        LoadingViewUtil.hideLoading(this);
        ToastUtil.showLong(context, msg);
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks that would otherwise keep updating the button after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
