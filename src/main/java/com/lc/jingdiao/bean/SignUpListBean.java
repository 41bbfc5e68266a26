/*
 * Holds a string success flag and a list of entries with id, title, address, bmstaut and two time
 * strings. Unlike the event list item, it has address instead of city and no type. All values stay
 * strings.
 */
package com.lc.jingdiao.bean;

import java.util.List;

/**
 * 已报名的赛事
 */
public class SignUpListBean {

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
        private String address;
        private String bmstaut;
        private String bmtimes;
        private String bmtimee;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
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
