/*
 * Signed-up matches contract: the presenter loads by keys and answers through onSuccess or onFail.
 */
package com.lc.jingdiao.presentation.rule;

/**
 * 已报名的赛事
 */
public interface SignUpListRule {

    interface V {
        void onSuccess(Object result, String msg, int tag);

        void onFail(String msg);
    }

    interface P {
        void getSignUpList(String keys);
    }
}
