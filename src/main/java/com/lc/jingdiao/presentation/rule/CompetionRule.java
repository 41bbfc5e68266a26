/*
 * Match screen contract: list and banner results both arrive through onSuccess, told apart by tag.
 */
package com.lc.jingdiao.presentation.rule;

/**
 * 赛事：0 列表、1 banner
 */
public interface CompetionRule {

    interface V {
        void onSuccess(Object result, String msg, int tag);

        void onFail(String msg);
    }

    interface P {
        void getCompetion(String keys);

        void getCompetionBanner();
    }
}
