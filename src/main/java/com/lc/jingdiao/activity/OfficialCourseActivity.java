/*
 * Shows the official tutorials screen: a title bar whose back button closes it, and a list of four
 * placeholder rows in the item_collect_course layout. It has no presenter and fetches no data.
 */
package com.lc.jingdiao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;
import com.lc.jingdiao.common.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class OfficialCourseActivity extends BaseActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.title)
    TitleBar title;
    /**
     * The adapter shares this list, which holds the placeholder strings it shows.
     */
    private CommonAdapter<String> adapter;
    private List<String> list = new ArrayList<>();
    @Override
    protected void bindView() {
        setContentView(R.layout.activity_official);
    }

    @Override
    protected void initData() {
        initTitleBar();
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Adds "d0" to "d3", which gives four rows.
        for (int i=0;i<4;i++){
            list.add("d"+i);
        }
        adapter = new CommonAdapter<String>(context,R.layout.item_collect_course,list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {

            }
        };
        recyclerview.setAdapter(adapter);

    }
    private void initTitleBar() {
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("官方教程");
        title.getTxtTitle().setTextColor(getResources().getColor(R.color.Cr_222222));
        title.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected BasePresenter genPresenter() {
        // Returns null, since this screen makes no requests.
        return null;
    }
}
