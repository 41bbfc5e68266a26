/*
 * Wraps a list of items that reuse the notice item's title and content.
 */
package com.lc.jingdiao.bean;

import java.util.List;

/**
 * 系统消息
 */
public class SystemMsgBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends NoticeBean.DataBean {
    }
}
