/*
 * Shows a three-tab screen of event sign-ups: All, Ongoing and Ended. Each tab is backed by one
 * fragment in a ViewPager, and a SlidingTabLayout is linked to that pager. initData fills two
 * parallel lists: titles[i] labels fragments[i]. It gives both lists to the pager adapter, then
 * attaches the tab strip.
 */
package com.lc.jingdiao.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.adapter.MyFragmentPagerAdapter;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.fragment.AllEventSignUpFragment;
import com.lc.jingdiao.fragment.EndEventFragment;
import com.lc.jingdiao.fragment.OnGoingEventFragment;
import com.lc.jingdiao.presentation.util.SysUtil;
import com.lc.jingdiao.utils.DimensionConvert;

import java.util.ArrayList;
import java.util.List;

public class EventstoSignUpActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private MyFragmentPagerAdapter mAdapter;

    /**
     * Each fragment is created once with the activity and reused by the adapter.
     */
    private AllEventSignUpFragment allEventSignUpFragment = new AllEventSignUpFragment();
    private OnGoingEventFragment onGoingEventFragment = new OnGoingEventFragment();
    private EndEventFragment endEventFragment = new EndEventFragment();
    /**
     * titles and fragments are parallel lists, so their orders must match; adding a tab means
     * adding to both at the same index.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void bindView() {
        setContentView(R.layout.activity_event_sign);
    }

    @Override
    protected void initData() {
        initTitleBar();

        titles.add("全部");
        titles.add("进行中");
        titles.add("结束");

        fragments.add(allEventSignUpFragment);
        fragments.add(onGoingEventFragment);
        fragments.add(endEventFragment);

        // The size comes from 13 passed through SysUtil.dip2px and then DimensionConvert.px2dip.
        // Selected and unselected tabs use the same expression, so the text does not change size
        // when a tab is selected.
        slidingtablayout.setTextSelectSize(DimensionConvert.px2dip(context,SysUtil.dip2px(context,13)));
        slidingtablayout.setTextUnselectSize(DimensionConvert.px2dip(context,SysUtil.dip2px(context,13)));
        // The adapter receives both lists together.
        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, context, titles);
        viewpager.setAdapter(mAdapter);
        // This must come after setAdapter, because the tab strip builds its tabs from the pager's
        // adapter.
        slidingtablayout.setViewPager(viewpager);
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }

    private void initTitleBar() {
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("我的报名");
        title.getTxtTitle().setTextColor(getResources().getColor(R.color.Cr_222222));
        // The back button closes this screen.
        title.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
