/*
 * Wraps a list of entries that reuse every field of the article list item unchanged.
 */
package com.lc.jingdiao.bean;

import java.util.List;

/**
 * 收藏的资讯
 */
public class CollectInformationBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends ConsultiveListBean.DataBean {
    }
}
