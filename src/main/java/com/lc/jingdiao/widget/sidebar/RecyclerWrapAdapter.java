/*
 * Adapter that places a list of header views before the rows of a wrapped adapter. Positions below
 * the header count are headers. Later positions are shifted down by that count before being passed
 * to the wrapped adapter. Each header gets its own view type counting up from Integer.MIN_VALUE,
 * and the wrapped adapter must not use those types itself.
 */
package com.lc.jingdiao.widget.sidebar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给列表加上头部View的包装适配器，其余条目交给被包装的适配器
 */
public class RecyclerWrapAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private T mAdapter;
    private List<View> mHeaderViews = new ArrayList<>();

    public RecyclerWrapAdapter(T adapter) {
        mAdapter = adapter;
    }

    public void addHeaderView(View view) {
        // This does not notify the RecyclerView, so headers should be added before the adapter is
        // attached.
        mHeaderViews.add(view);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) {
            // With 2 headers, positions 0 and 1 give MIN_VALUE and MIN_VALUE+1, and position 5
            // asks the wrapped adapter about its position 3.
            return TYPE_HEADER + position;
        }
        return mAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type in the range from MIN_VALUE up to MIN_VALUE plus the header count maps back to a
        // header index.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + getHeadersCount()) {
            // This is an anonymous subclass because ViewHolder is abstract. It holds the header
            // view itself, so the view cannot be placed in a second holder.
            return new RecyclerView.ViewHolder(mHeaderViews.get(viewType - TYPE_HEADER)) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers are not bound, because their content is set up by whoever created them.
        if (position >= getHeadersCount()) {
            mAdapter.onBindViewHolder(holder, position - getHeadersCount());
        }
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + mAdapter.getItemCount();
    }
}
