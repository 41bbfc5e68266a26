/*
 * Holds success and message as strings plus one event. The event repeats the list item's text
 * fields and adds address, content and sc_state. Nothing is converted: times stay raw strings and
 * flags must be compared as text.
 */
package com.lc.jingdiao.bean;

/**
 * 赛事详情：bmzt为报名状态，sc_state为当前用户是否收藏（"1"已收藏）
 */
public class CompetionDetailBean {

    /**
     * A String here, unlike the int success in the event list bean, so callers compare text rather
     * than numbers.
     */
    private String success;
    private String message;
    private DataBean data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String city;
        private String address;
        private String content;
        private String type;
        private String bmzt;
        private String bmtimes;
        private String bmtimee;
        private String lc_times;
        private String lc_timee;
        /**
         * Null when the key is absent, so writing the check as "1".equals(value) avoids a
         * NullPointerException.
         */
        private String sc_state;

        public String getTitle() {
            return title;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        public String getBmzt() {
            return bmzt;
        }

        public String getBmtimes() {
            return bmtimes;
        }

        public String getBmtimee() {
            return bmtimee;
        }

        public String getLc_times() {
            return lc_times;
        }

        public String getLc_timee() {
            return lc_timee;
        }

        public String getSc_state() {
            return sc_state;
        }
    }
}
