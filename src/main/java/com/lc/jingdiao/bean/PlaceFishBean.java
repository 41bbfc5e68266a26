/*
 * Wraps a list of items that reuse every field of the venue list item unchanged.
 */
package com.lc.jingdiao.bean;

import java.util.List;

/**
 * 收藏的钓场
 */
public class PlaceFishBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends CommercialBean.DataBean {
    }
}
