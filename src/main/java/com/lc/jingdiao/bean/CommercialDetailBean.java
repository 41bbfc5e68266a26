/*
 * Wraps one entry that extends the shop detail fields with the same two type strings and float
 * level as the venue list item.
 */
package com.lc.jingdiao.bean;

/**
 * 钓场详情
 */
public class CommercialDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Gson also fills fields declared in parent classes, so the inherited fields come from the
     * same JSON object.
     */
    public static class DataBean extends FishingDetailBean.DataBean {

        private String dc_type;
        private String pz_type;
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
