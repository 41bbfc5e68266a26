/*
 * Holds an int code and one article with title, content and sc_state, all strings; a missing key
 * leaves a string null and the code 0.
 */
package com.lc.jingdiao.bean;

/**
 * 资讯详情，sc_state为当前用户是否收藏（"1"已收藏）
 */
public class ConsultiveDetailBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;
        private String sc_state;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSc_state() {
            return sc_state;
        }
    }
}
