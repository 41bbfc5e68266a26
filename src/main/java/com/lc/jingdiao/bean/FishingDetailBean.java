/*
 * Wraps one shop with text fields, sc_state and a list of picture strings. The venue detail bean
 * extends this item, so changes here also reach it.
 */
package com.lc.jingdiao.bean;

import java.util.List;

/**
 * 渔具店详情
 */
public class FishingDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String address;
        private String content;
        private String phone;
        private String sc_state;
        /**
         * Named pic like the single string in list items, but here it is a list; a plain JSON
         * string under this key fails to parse.
         */
        private List<String> pic;

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }

        public String getPhone() {
            return phone;
        }

        public String getSc_state() {
            return sc_state;
        }

        public List<String> getPic() {
            return pic;
        }
    }
}
