/*
 * Shows a titled location screen with a vertical list built from four strings, "d0" through "d3".
 * initData sets up the title bar, fills the list and attaches an adapter. The adapter inflates
 * item_location for each string but writes nothing into the row, so every row shows the layout
 * exactly as defined.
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

public class LocationActivity extends BaseActivity {
    private CommonAdapter<String> adapter;
    /**
     * Handed to the adapter by reference; it holds exactly four entries after initData.
     */
    private List<String> list = new ArrayList<>();
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_location);
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        initTitleBar();
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // With i running from 0 to 3 this adds d0, d1, d2 and d3, giving four rows.
        for (int i = 0; i < 4; i++) {
            list.add("d" + i);
        }
        adapter = new CommonAdapter<String>(context, R.layout.item_location, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {

            }
        };
        recyclerview.setAdapter(
                adapter
        );
    }

    /**
     * Sets a white bar with the back icon and the title; tapping back only finishes the activity.
     */
    private void initTitleBar() {
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("所在位置");
        title.getTxtTitle().setTextColor(getResources().getColor(R.color.Cr_222222));
        title.getBtnBack().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
    }
}
