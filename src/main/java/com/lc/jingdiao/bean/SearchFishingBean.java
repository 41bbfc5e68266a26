/*
 * Unwraps one extra level: items are read from data.data, and each has the same fields as a shop
 * in the combined search.
 */
package com.lc.jingdiao.bean;

import java.util.List;

/**
 * 搜索渔具店（分页）
 */
public class SearchFishingBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean extends SelectAllBean.DataBean.YujudianBean {
        }
    }
}
