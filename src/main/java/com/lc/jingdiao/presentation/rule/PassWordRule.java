/*
 * Password reset contract: the view has two separate callback pairs, onSuccess/onFail and
 * onGetCodeSuccess/onGetCodeFail, so the reset and the code request can be reported apart.
 */
package com.lc.jingdiao.presentation.rule;

/**
 * 找回密码
 */
public interface PassWordRule {

    interface V {
        void onSuccess(Object result, String msg, int tag);

        void onFail(String msg);

        void onGetCodeSuccess(Object result, String msg, int tag);

        void onGetCodeFail(String msg);
    }

    interface P {
        void getPassWord(String mobile, String passWord, String code, String token);

        void getCode(String mobile);
    }
}
