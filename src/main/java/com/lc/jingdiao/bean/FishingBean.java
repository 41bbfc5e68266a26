/*
 * Wraps a list of items that add a content string to the home list fields; the favourite and
 * search shop items extend this item.
 */
package com.lc.jingdiao.bean;

import java.util.List;

/**
 * 渔具店列表
 */
public class FishingBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends HomeFishingBean.DataBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
