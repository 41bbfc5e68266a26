/*
 * Shows each string as one row in the platform's simple_list_item_1 layout, writing it into that
 * layout's text1 view through CommonAdapter's convert hook.
 */
package com.lc.jingdiao.adapter;

import android.content.Context;

import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;

import java.util.List;

/**
 * 资讯文字列表
 */
public class CollectInformationAdapter extends CommonAdapter<String> {

    public CollectInformationAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        holder.setText(android.R.id.text1, s);
    }
}
