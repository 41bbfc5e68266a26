/*
 * Holds a numeric success flag and a list of events with title, city, type, bmzt and four time
 * strings, all kept as raw text with no date parsing. imgRes is the only field with a setter, so
 * an int can be attached after parsing.
 */
package com.lc.jingdiao.bean;

import java.util.List;

/**
 * 赛事列表（赛事接口：success为数字）
 */
public class CompetionBean {

    /**
     * Declared int, unlike the String success in the event detail and collect beans, so those
     * responses cannot share one bean.
     */
    private int success;
    private List<ListBean> list;

    public int getSuccess() {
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
        private String lc_times;
        private String lc_timee;
        private String bmtimes;
        private String bmtimee;
        /**
         * Stays 0 unless the JSON has an imgRes key or setImgRes is called.
         */
        private int imgRes;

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

        public String getLc_times() {
            return lc_times;
        }

        public String getLc_timee() {
            return lc_timee;
        }

        public String getBmtimes() {
            return bmtimes;
        }

        public String getBmtimee() {
            return bmtimee;
        }

        public int getImgRes() {
            return imgRes;
        }

        public void setImgRes(int imgRes) {
            this.imgRes = imgRes;
        }
    }
}
