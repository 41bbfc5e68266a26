/*
 * SMS login contract: logging in and requesting a code each have their own success and failure
 * callbacks on the view.
 */
package com.lc.jingdiao.presentation.rule;

/**
 * 验证码登录
 */
public interface SmsLoginRule {

    interface V {
        void onSuccess(Object result, String msg, int tag);

        void onFail(String msg);

        void onGetCodeSuccess(Object result, String msg, int tag);

        void onGetCodeFail(String msg);
    }

    interface P {
        void getSmsLodin(String mobile, String code, String token);

        void getCode(String mobile);
    }
}
