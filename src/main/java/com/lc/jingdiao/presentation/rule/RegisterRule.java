/*
 * Registration contract: the presenter requests an SMS code or submits the form, including the
 * repeated password and the agreement flag, and two callback pairs keep the results apart.
 */
package com.lc.jingdiao.presentation.rule;

/**
 * 注册：验证码走onSuccess/onFail，注册走onRegisterSuccess/onRegisterFail
 */
public interface RegisterRule {

    interface V {
        void onSuccess(Object result, String msg, int tag);

        void onFail(String msg);

        void onRegisterSuccess(Object result, String msg, int tag);

        void onRegisterFail(String msg);
    }

    interface P {
        void getMsgCode(String mobile);

        void getRegister(String mobile, String password, String RepeatPwd, String code, String ischeck_agreement, String token);
    }
}
