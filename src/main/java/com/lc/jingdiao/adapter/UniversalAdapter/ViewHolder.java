/*
 * Wraps one row view and looks up its child views by id on first use, caching them per holder so
 * rebinding a recycled row skips repeated findViewById calls; every setter goes through getView
 * and then changes one property of that child.
 */
package com.lc.jingdiao.adapter.UniversalAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * 通用列表的ViewHolder，按id缓存条目里的控件
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id; the holder keeps the same row view for life, so cached children stay valid
     * across rebinds.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A null lookup result is cached too but still fails this check, so a missing id is
        // searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: a wrong target type throws ClassCastException at the caller's
        // assignment, not here.
        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
    }

    /**
     * 用Glide加载图片资源
     */
    public void setImageResource(Context context, int viewId, int resId) {
        ImageView iv = getView(viewId);
        // Glide loads the resource asynchronously and ties the request to the given context's
        // lifecycle.
        Glide.with(context).load(resId).into(iv);
    }

    public void setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
    }

    public void setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
    }

    public void setTextColor(int viewId, int textColor) {
        TextView tv = getView(viewId);
        tv.setTextColor(textColor);
    }

    public void setVisible(int viewId, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
