/*
 * Holds a code and a list of items with id, pic, title, juli and address strings. Venue, shop,
 * nearby, favourite and search items all extend this item, so a field added here is read for every
 * one of them.
 */
package com.lc.jingdiao.bean;

import java.util.List;

/**
 * 首页附近的钓场/渔具店
 */
public class HomeFishingBean {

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
        private String pic;
        private String title;
        /**
         * Kept as a raw string; no number parsing happens here.
         */
        private String juli;
        private String address;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getJuli() {
            return juli;
        }

        public String getAddress() {
            return address;
        }
    }
}
