/*
 * Runs the registration screen: it validates phone, code, passwords and agreement consent locally,
 * then hands code sending and registration to a RegisterPresenter built from two injected use
 * cases. A successful code request stores the returned token and starts a 60-second resend
 * countdown. That token is later sent with the registration request, so a code is expected to be
 * requested before registering. A successful registration saves the account details to shared
 * preferences and opens the authentication screen; each failure shows its error as a toast.
 */
package com.lc.jingdiao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BaseApplication;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.bean.LoginBean;
import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.presentation.presenter.RegisterPresenter;
import com.lc.jingdiao.presentation.rule.RegisterRule;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.presentation.util.ValidatorUtil;
import com.lc.jingdiao.presentation.view.util.InjectUtil;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.LoadingViewUtil;

public class RegisterActivity extends BaseActivity implements RegisterRule.V {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.et_pass_two)
    EditText et_pass_two;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_now_login)
    TextView tv_now_login;

    @BindView(R.id.iv_choose)
    ImageView iv_choose;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;


    /**
     * This string is sent as-is in the register call and is toggled by tapping iv_choose.
     */
    private String ischeck_agreement = "0";//0-未勾选  1-已勾选

    /**
     * Kept so onDestroy can stop a countdown that is still running.
     */
    private CountDownTimer countDownTimer;
    /**
     * This stays empty until a code request succeeds; the server refuses a code sent without it.
     */
    private String token = "";
    /**
     * This is the same object genPresenter returns, held under the view-facing interface type so
     * its calls need no cast.
     */
    private RegisterRule.P presenter;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected BasePresenter genPresenter() {
        // Both use cases are built from the application context rather than from this activity.
        presenter = new RegisterPresenter(
                InjectUtil.provideGetMsgCode(BaseApplication.getContext())
                , InjectUtil.provideRegister(BaseApplication.getContext()));
        return (BasePresenter) presenter;
    }

    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.tv_register, R.id.tv_now_login, R.id.iv_choose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtil.showLong(context, "请输入手机号");
                    return;
                }
                // Only a minimum length is checked: ten characters are rejected, eleven or more
                // pass, and the characters themselves are not examined.
                if (et_phone.getText().length() < 11) {
                    ToastUtil.showLong(context, "请输入正确手机号");
                    return;
                }
                presenter.getMsgCode(et_phone.getText().toString());
                break;
            case R.id.tv_now_login:
                startActivity(new Intent(context, LoginActivity.class));
                finish();
                break;
            case R.id.tv_register:
                // Checks run in order and stop at the first failure, so only one toast appears.
                // The password format check runs only after the two entries match.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtil.showLong(context, "请输入手机号");
                    return;
                }
                if (et_phone.getText().length() < 11) {
                    ToastUtil.showLong(context, "请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(et_code.getText().toString())) {
                    ToastUtil.showLong(context, "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(et_pass.getText().toString())) {
                    ToastUtil.showLong(context, "请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(et_pass_two.getText().toString())) {
                    ToastUtil.showLong(context, "请再次输入密码");
                    return;
                }
                if (!et_pass.getText().toString().equals(et_pass_two.getText().toString())) {
                    ToastUtil.showLong(context, "两次密码不一致");
                    return;
                }
                if (!ValidatorUtil.isValidPassword(et_pass.getText().toString())) {
                    ToastUtil.showLong(context, "请输入6~12位字母+数字的密码");
                    return;
                }
                // Consent is checked last, so a form with other errors reports those first.
                if (ischeck_agreement.equals("0")) {
                    ToastUtil.showLong(context, "请阅读用户协议");
                    return;
                }
                // The loading overlay is hidden in both onRegisterSuccess and onRegisterFail; the
                // code request shows no overlay.
                LoadingViewUtil.showLoading(this, true);
                // Both password fields are sent. token is the value stored by the last successful
                // code request, or empty if there has been none.
                presenter.getRegister(et_phone.getText().toString(),
                        et_pass.getText().toString(),
                        et_pass_two.getText().toString(),
                        et_code.getText().toString(),
                        ischeck_agreement,
                        token);
                break;
            case R.id.iv_choose:
                // Flips the flag between "0" and "1" and swaps the checkbox image to match.
                if (ischeck_agreement.equals("0")) {
                    ischeck_agreement = "1";
                    iv_choose.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_select));
                } else {
                    ischeck_agreement = "0";
                    iv_choose.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_not_select));
                }
                break;
        }
    }

    @Override
    protected void initData() {
        tv_xieyi.setText(getSpan());
        //去掉点击后默认背景色
        tv_xieyi.setHighlightColor(Color.TRANSPARENT);
        //设置该字段可以响应超链接点击事件
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 直接new一个SpannableString
     */
    private SpannableString getSpan() {
        // The span offsets below depend on this exact text: five leading characters, then a
        // 14-character bracketed title at 5..19, a two-character separator, and an 8-character
        // bracketed title at 21..29. Changing any part of the text shifts every range after it.
        String text = "我已经阅读" + "《中国钓鱼运动协会会员协议》" + " 、" + "《用户隐私协议》";
        SpannableString ss = new SpannableString(text);
        // Each range gets a ClickableSpan, which removes the underline and opens HtmlActivity with
        // its own type value ("3" here, "0" for the second title), plus a colour span over the
        // same range.
        ss.setSpan(new ClickableSpan() {
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                startActivity(new Intent(context, HtmlActivity.class).putExtra("type", "3"));
            }
        }, 5, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#007aff")), 5, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ClickableSpan() {
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                startActivity(new Intent(context, HtmlActivity.class).putExtra("type", "0"));
            }
        }, 21, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#007aff")), 21, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void setCountDownTime() {
        ToastUtil.showLong(context, "发送成功");
        // The button stays unclickable until onFinish, which blocks repeat code requests during
        // the countdown.
        tv_get_code.setClickable(false);
        // The countdown runs 60000 ms in total with a tick every 1000 ms. The label shows whole
        // seconds by integer division, so a tick at 59400 ms remaining reads 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_code.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                cancel();
                tv_get_code.setText("获取验证码");
                tv_get_code.setClickable(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise keep updating tv_get_code after the screen
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(Object response, String msg, int code) {
        // This callback answers the code request, so the response is cast to SuccessBean; a
        // response of any other type would throw here.
        token =((SuccessBean) response).getToken();
        setCountDownTime();
    }

    @Override
    public void onFail(String error) {
        ToastUtil.showLong(context, error);
    }

    @Override
    public void onRegisterSuccess(Object response, String msg, int code) {
        LoginBean loginBean = (LoginBean) response;
        // Stores phone, user name, token, id and type under fixed keys for other screens to read.
        SPUtils.put(context, "phone", loginBean.getData().getPhone());
        SPUtils.put(context, "user_name", loginBean.getData().getUser_name());
        SPUtils.put(context, "token", loginBean.getToken());
        SPUtils.put(context, "uid", loginBean.getData().getId());
        SPUtils.put(context, "type", loginBean.getData().getType());
        LoadingViewUtil.hideLoading(this);
        // Finishing removes registration from the back stack, so pressing back on the
        // authentication screen does not return here.
        finish();
        startActivity(new Intent(context, AuthenticationMsgActivity.class));
    }

    @Override
    public void onRegisterFail(String error) {
        // Hides the overlay shown before getRegister so the form can be edited again.
        ToastUtil.showLong(context, error);
        LoadingViewUtil.hideLoading(this);
    }
}
