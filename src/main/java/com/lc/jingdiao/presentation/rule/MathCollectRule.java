/*
 * Collected-matches contract: the presenter loads by keys and answers through onSuccess or onFail.
 */
package com.lc.jingdiao.presentation.rule;

/**
 * 收藏的赛事
 */
public interface MathCollectRule {

    interface V {
        void onSuccess(Object result, String msg, int tag);

        void onFail(String msg);
    }

    interface P {
        void getMathCollect(String keys);
    }
}
