/*
 * Shows the activity_start layout and nothing else; it loads no data and has no presenter.
 */
package com.lc.jingdiao.activity;

import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;

/**
 * 启动页
 */

public class StartActivity  extends BaseActivity {


    @Override
    protected void bindView() {
        setContentView(R.layout.activity_start);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }
}
