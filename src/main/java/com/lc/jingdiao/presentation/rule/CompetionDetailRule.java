/*
 * View callbacks and presenter calls for the match detail screen; the tag on onSuccess tells the
 * detail, sign-up and collect results apart.
 */
package com.lc.jingdiao.presentation.rule;

/**
 * 赛事详情：0 详情、1 报名、2 收藏
 */
public interface CompetionDetailRule {

    interface V {
        void onSuccess(Object result, String msg, int tag);

        void onFail(String msg);
    }

    interface P {
        void getCompetionDetail(String id);

        void getSignUP(String token, String ss_type, String match_id);

        void getMathCollect(String keys);
    }
}
