/*
 * Holds a code and a list of entries carrying only a picture string; Gson ignores any other keys
 * in each entry.
 */
package com.lc.jingdiao.bean;

import java.util.List;

/**
 * 赛事轮播图
 */
public class CompetionBannerBean {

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

        public String getPic() {
            return pic;
        }
    }
}
