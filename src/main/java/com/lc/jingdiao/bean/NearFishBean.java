/*
 * Wraps a list of items that reuse every field of the venue list item unchanged.
 */
package com.lc.jingdiao.bean;

import java.util.List;

/**
 * 钓场周边的钓场
 */
public class NearFishBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends CommercialBean.DataBean {
    }
}
