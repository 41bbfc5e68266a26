/*
 * Unwraps one extra level: items are read from data.data, and each has the same fields as an
 * article in the combined search.
 */
package com.lc.jingdiao.bean;

import java.util.List;

/**
 * 搜索资讯（分页）
 */
public class SearchInformaBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean extends SelectAllBean.DataBean.ZixunBean {
        }
    }
}
