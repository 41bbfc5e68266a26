/*
 * Holds a string success flag and a list of events. Each item resembles the event list item but
 * has bmstaut and no race times. Its success is a String, where the event list bean uses an int.
 * All item values stay raw strings, with no date parsing.
 */
package com.lc.jingdiao.bean;

import java.util.List;

/**
 * 收藏的赛事
 */
public class MathCollectListBean {

    private String success;
    private List<ListBean> list;

    public String getSuccess() {
        return success;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String title;
        private String city;
        private String type;
        private String bmzt;
        /**
         * Separate from bmzt; both are strings and are filled independently.
         */
        private String bmstaut;
        private String bmtimes;
        private String bmtimee;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCity() {
            return city;
        }

        public String getType() {
            return type;
        }

        public String getBmzt() {
            return bmzt;
        }

        public String getBmstaut() {
            return bmstaut;
        }

        public String getBmtimes() {
            return bmtimes;
        }

        public String getBmtimee() {
            return bmtimee;
        }
    }
}
