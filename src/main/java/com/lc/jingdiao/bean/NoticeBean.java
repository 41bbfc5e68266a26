/*
 * Holds an int code and a list of title and content strings; the system message item extends this
 * item.
 */
package com.lc.jingdiao.bean;

import java.util.List;

/**
 * 首页通知
 */
public class NoticeBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
