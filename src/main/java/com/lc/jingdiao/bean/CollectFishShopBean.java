/*
 * Wraps a list of entries that reuse every field of the shop list item unchanged.
 */
package com.lc.jingdiao.bean;

import java.util.List;

/**
 * 收藏的渔具店
 */
public class CollectFishShopBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends FishingBean.DataBean {
    }
}
