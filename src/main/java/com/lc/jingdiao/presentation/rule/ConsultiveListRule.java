/*
 * News list contract: a paged load by page number and page size, answered through onSuccess or
 * onFail.
 */
package com.lc.jingdiao.presentation.rule;

/**
 * 资讯列表
 */
public interface ConsultiveListRule {

    interface V {
        void onSuccess(Object result, String msg, int tag);

        void onFail(String msg);
    }

    interface P {
        void getConsultive(String pageNum, String pageSize);
    }
}
