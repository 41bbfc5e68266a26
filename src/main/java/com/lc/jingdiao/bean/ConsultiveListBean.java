/*
 * Holds an int code and a list of articles; each article's two counters are ints and its pictures
 * arrive as a list of strings. Other beans extend the article item, so a field added here is read
 * for all of them.
 */
package com.lc.jingdiao.bean;

import java.util.List;

/**
 * 资讯列表
 */
public class ConsultiveListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private int dj_num;
        private int sc_num;
        /**
         * Null rather than empty when the key is missing, so check it before indexing.
         */
        private List<String> pic_arr;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getDj_num() {
            return dj_num;
        }

        public int getSc_num() {
            return sc_num;
        }

        public List<String> getPic_arr() {
            return pic_arr;
        }
    }
}
