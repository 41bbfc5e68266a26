/*
 * Screen where the user sets a password by typing it twice. Tapping confirm runs checks in a fixed
 * order and shows a toast for the first failure. Only when every check passes does `setData` POST
 * both values to `NC.SETPASSWORD`. On success the server's message is shown and the screen closes.
 * On failure the error text is shown and the screen stays open.
 */
package com.lc.jingdiao.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.okhttp.ICallBack;
import com.lc.jingdiao.okhttp.Okhttp;
import com.lc.jingdiao.okhttp.ResultEnum;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.presentation.util.ValidatorUtil;

import java.util.HashMap;
import java.util.Map;

public class SetPassActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.et_sure_pass)
    EditText et_sure_pass;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_set_pass);
    }

    @Override
    protected void initData() {
        initTitleBar();
    }

    /**
     * Called only from `onClick` after validation, so both fields are non-empty and equal here.
     * Both values are still sent, under the keys "password" and "password2".
     */
    private void setData(){
        Map<String,String> map = new HashMap<>();
        map.put("password",et_pass.getText().toString());
        map.put("password2",et_sure_pass.getText().toString());
        // `Okhttp` posts the map and parses the reply as `SuccessBean`. That is why `onSuccess`
        // can cast `data` to it.
        Okhttp.getInstance().requestPostMap(NC.SETPASSWORD, SuccessBean.class, map,
                new ICallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        SuccessBean bean = (SuccessBean) data;
                        ToastUtil.showLong(context, bean.getMsg());
                        SetPassActivity.this.finish();
                    }

                    @Override
                    public void onFail(ResultEnum re, int status, String error, Object data) {
                        // The screen is not closed here, so the user can edit the fields and tap
                        // confirm again.
                        ToastUtil.showLong(context, error);
                    }
                });
    }

    private void initTitleBar() {
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("设置密码");
        title.getTxtTitle().setTextColor(getResources().getColor(R.color.Cr_222222));
        title.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetPassActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.tv_sure)
    public void onClick(View view) {
        // Only `tv_sure` is routed here by the binding, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_sure:
                if (TextUtils.isEmpty(et_pass.getText().toString())) {
                    ToastUtil.showLong(context, "请输入密码");
                } else if (!ValidatorUtil.isValidPassword(et_pass.getText().toString())) {
                    ToastUtil.showLong(context, "请输入6~12位字母+数字的密码");
                } else if (TextUtils.isEmpty(et_sure_pass.getText().toString())) {
                    ToastUtil.showLong(context, "请再次输入密码");
                } else if (!et_pass.getText().toString().equals(et_sure_pass.getText().toString())) {
                    ToastUtil.showLong(context, "两次密码不一致");
                } else {
                    setData();
                }
        }
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }
}
