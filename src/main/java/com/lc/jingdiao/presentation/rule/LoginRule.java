/*
 * Password login contract: the outcome of getLogin reaches the view through onSuccess or onFail.
 */
package com.lc.jingdiao.presentation.rule;

/**
 * 登录
 */
public interface LoginRule {

    interface V {
        void onSuccess(Object result, String msg, int tag);

        void onFail(String msg);
    }

    interface P {
        void getLogin(String mobile, String passWord);
    }
}
