/*
 * Wraps a list of entries that inherit the home list item fields and add two type strings and a
 * float level.
 */
package com.lc.jingdiao.bean;

import java.util.List;

/**
 * 附近的钓场列表
 */
public class CommercialBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends HomeFishingBean.DataBean {

        private String dc_type;
        private String pz_type;
        /**
         * Read as a number; a missing key leaves 0.
         */
        private float level;

        public String getDc_type() {
            return dc_type;
        }

        public String getPz_type() {
            return pz_type;
        }

        public float getLevel() {
            return level;
        }
    }
}
