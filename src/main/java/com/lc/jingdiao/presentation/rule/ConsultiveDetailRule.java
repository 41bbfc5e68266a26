/*
 * News detail contract: one presenter load by id and token, answered through onSuccess or onFail.
 */
package com.lc.jingdiao.presentation.rule;

/**
 * 资讯详情
 */
public interface ConsultiveDetailRule {

    interface V {
        void onSuccess(Object result, String msg, int tag);

        void onFail(String msg);
    }

    interface P {
        void getConsultiveDetail(String id, String token);
    }
}
