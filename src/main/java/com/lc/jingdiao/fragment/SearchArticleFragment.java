/*
 * Shows four placeholder strings, "s0" to "s3", in one list through CollectInformationAdapter. It
 * makes no request and does not register for events.
 */
package com.lc.jingdiao.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lc.jingdiao.BaseFragment;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.adapter.CollectInformationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索垂钓咨询
 */
public class SearchArticleFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private CollectInformationAdapter collectInformationAdapter;
    private List<String> list = new ArrayList<>();

    @Override
    protected int bindView() {
        return R.layout.activity_search_place;
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        collectInformationAdapter = new CollectInformationAdapter( getContext(), list);
           // The strings are added after the adapter is built but before setAdapter, so they are
           // in the list before the RecyclerView first asks for items.
           for (int i = 0; i < 4; i++) {
            list.add("s" + i);

        }
        recyclerview.setAdapter(collectInformationAdapter);
    }
}
