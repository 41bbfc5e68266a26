/*
 * Lists collected courses from four fixed strings, "d0" to "d3", using the same layout as the
 * signed-up events screen. convert binds nothing, so each row shows item_collect_course as
 * inflated. Tapping any row opens OfficialDetailActivity. There is no presenter, and no listener
 * is set on the bound refresh layout.
 */
package com.lc.jingdiao.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lc.jingdiao.BaseFragment;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.activity.OfficialDetailActivity;
import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.MultiItemTypeAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectCourseFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.game_tw)
    TwinklingRefreshLayout refreshlayout;

    private List<String> list=new ArrayList<>();
    private CommonAdapter<String> adapter;

    @Override
    protected int bindView() {
        return R.layout.activity_all_event;
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Four local entries set the row count. Their text is never shown because convert is
        // empty.
        for (int i=0;i<4;i++){
            list.add("d"+i);
        }
        adapter=new CommonAdapter<String>(getContext(),R.layout.item_collect_course,list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {

            }
        };
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position is ignored and no extra is passed, so every row opens the same detail
                // screen.
                startActivity(new Intent(getContext(),OfficialDetailActivity.class));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }
}
