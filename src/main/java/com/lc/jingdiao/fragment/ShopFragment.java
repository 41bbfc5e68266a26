/*
 * Shows the fragment_shop layout with no presenter and no data loading; initData is empty and
 * onResume only calls the base class.
 */
package com.lc.jingdiao.fragment;

import com.lc.jingdiao.BaseFragment;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;

public class ShopFragment extends BaseFragment{


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int bindView() {
        return R.layout.fragment_shop;
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }
}
