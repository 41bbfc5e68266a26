/*
 * Extends MultiItemTypeAdapter for lists with a single row layout. It stores the layout id and
 * returns it from getLayoutId for every view type, and subclasses fill each row in convert.
 */
package com.lc.jingdiao.adapter.UniversalAdapter;

import android.content.Context;

import java.util.List;

/**
 * 单一条目布局的通用适配器，子类在convert里绑定数据
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return mLayoutId;
    }
}
