/*
 * Wraps a list of id and title pairs, both kept as strings.
 */
package com.lc.jingdiao.bean;

import java.util.List;

/**
 * 钓场分类（筛选）
 */
public class CommercialTypeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
