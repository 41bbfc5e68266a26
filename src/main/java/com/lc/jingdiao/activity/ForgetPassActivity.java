/*
 * Resets a forgotten password in two steps through PassWordPresenter: first a code request for the
 * entered phone number, then a submit with the phone, new password, code and token. Both buttons
 * first check that the phone field is filled and has at least 11 characters. Submit also requires
 * a non-empty password that passes ValidatorUtil, and a filled code. A successful code response
 * stores the token and starts a 60-second countdown that disables the code button. A successful
 * reset shows the message and closes the screen, while failures only show the message.
 */
package com.lc.jingdiao.activity;

import android.os.CountDownTimer;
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
import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.presentation.presenter.PassWordPresenter;
import com.lc.jingdiao.presentation.rule.PassWordRule;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.presentation.util.ValidatorUtil;
import com.lc.jingdiao.presentation.view.util.InjectUtil;

/**
 * 忘记密码
 */

public class ForgetPassActivity extends BaseActivity implements PassWordRule.V{


    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pass)
    EditText et_pass;
    //倒计时
    private CountDownTimer countDownTimer;
    /**
     * Created in genPresenter and used by both buttons; results come back through the
     * PassWordRule.V callbacks below.
     */
    private PassWordRule.P presenter;
    /**
     * Token returned with the verification code; it stays empty until onGetCodeSuccess and is sent
     * with the reset request.
     */
    private String token = "";
    @Override
    protected void initData() {
        initTitleBar();
    }

    @Override
    protected void bindView() {

        setContentView(R.layout.activity_forget_pass);
    }

    @OnClick({R.id.tv_commit,R.id.tv_get_code})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_commit:
                // Checks run in order and stop at the first failure; for example, a 10-character
                // phone shows the wrong-number toast and never reaches the password or code
                // checks.
                if(TextUtils.isEmpty(et_phone.getText().toString()))
                {
                    ToastUtil.showLong(context,"请输入手机号");
                    return;
                }else if(et_phone.getText().length()<11)
                {
                    ToastUtil.showLong(context,"请输入正确手机号");
                    return;
                }if(TextUtils.isEmpty(et_pass.getText().toString()))
                {
                    ToastUtil.showLong(context,"请输入密码");
                    return;
                }else if(!ValidatorUtil.isValidPassword(et_pass.getText().toString()))
                {
                    ToastUtil.showLong(context,"请输入6~12位字母+数字的密码");
                    return;
                }else if(TextUtils.isEmpty(et_code.getText().toString()))
                {
                    ToastUtil.showLong(context,"请输入验证码");
                    return;
                }
                presenter.getPassWord(et_phone.getText().toString(),et_pass.getText().toString(),et_code.getText().toString(),token);
                break;
                /**
                 * 获取验证码
                 */
            case R.id.tv_get_code:

                if(TextUtils.isEmpty(et_phone.getText().toString()))
                {
                    ToastUtil.showLong(context,"请输入手机号");
                    return;
                }else if(et_phone.getText().length()<11)
                {
                    ToastUtil.showLong(context,"请输入正确手机号");
                    return;
                }
                // The countdown starts only once the server confirms, in onGetCodeSuccess, so the
                // button stays clickable while the request is pending or after it fails.
                presenter.getCode(et_phone.getText().toString());



                break;
        }
    }
    /**
     * Styles the title bar and makes its back button close the screen.
     */
    private void initTitleBar()
    {
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("找回密码");
        title.getTxtTitle().setTextColor(getResources().getColor(R.color.Cr_222222));
        title.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    //获取验证码倒计时控制方法
    private void setCountDownTime() {
        // Clicks are disabled rather than the button being hidden, so the countdown text stays
        // visible while repeat requests are blocked.
        tv_get_code.setClickable(false);
        // 60000 ms in total with 1000 ms ticks; the integer division truncates, so 59500 ms left
        // shows 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_code.setText(millisUntilFinished/1000+"秒后重新获取");
            }

            @Override
            public void onFinish() {
                // cancel() here belongs to the timer, not the activity; the button text and
                // clickability are then restored.
                cancel();
                tv_get_code.setText("获取验证码");
                tv_get_code.setClickable(true);
            }
        };
        countDownTimer.start();
    }
    /**
     * 整个activity销毁时，要把timer也销毁。
     */
    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick from writing to tv_get_code after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected BasePresenter genPresenter() {
        // Both use cases receive the application context rather than this activity.
        presenter = new PassWordPresenter(InjectUtil.providePassWord(BaseApplication.getContext()),
                InjectUtil.provideGetMsgCode(BaseApplication.getContext()));
        return ((BasePresenter) presenter);
    }



    @Override
    public void onSuccess(Object result, String msg, int code) {

        ToastUtil.showLong(context,msg);
        // The screen closes after any successful reset.
        finish();
    }

    @Override
    public void onFail(String msg) {
        ToastUtil.showLong(context,msg);
    }

    @Override
    public void onGetCodeSuccess(Object result, String msg, int code) {
        ToastUtil.showLong(context,msg);
        // The result is cast to SuccessBean; its token replaces any token from an earlier code
        // request and is sent with the next submit.
        SuccessBean successBean=(SuccessBean)result;
        token=successBean.getToken();
        setCountDownTime();
    }

    @Override
    public void onGetCodeFail(String msg) {
        ToastUtil.showLong(context,msg);
    }

}
