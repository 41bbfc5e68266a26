/*
 * Holds a code and a list of banner entries with three string fields each. With a default Gson the
 * field names are the JSON keys, so renaming a field leaves it unfilled.
 */
package com.lc.jingdiao.bean;

import java.util.List;

/**
 * 首页轮播图
 */
public class BannerBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String pic;
        private String url_type;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getUrl_type() {
            return url_type;
        }

        public String getUrl() {
            return url;
        }
    }
}
