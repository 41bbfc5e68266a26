/*
 * Shows the official detail layout, with no data loading and no presenter; initData does nothing.
 */
package com.lc.jingdiao.activity;

import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;

public class OfficialDetailActivity extends BaseActivity {


    @Override
    protected void bindView() {
        setContentView(R.layout.activity_official_detail);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter genPresenter() {
        // No presenter is made for this screen.
        return null;
    }
}
