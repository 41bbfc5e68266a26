/*
 * Shows the user's favourites as five tabs, each backed by a fragment in a ViewPager, without a
 * presenter of its own.
 */
package com.lc.jingdiao.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.adapter.MyFragmentPagerAdapter;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.fragment.CollectCourseFragment;
import com.lc.jingdiao.fragment.CollectEventFragment;
import com.lc.jingdiao.fragment.CollectFishShopFragment;
import com.lc.jingdiao.fragment.CollectInformationFragment;
import com.lc.jingdiao.fragment.PlaceFishFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 我的收藏：赛事、钓场、渔具店、资讯、教程
 */
public class CollectionActivity extends BaseActivity {

    @Override
    protected void bindView() {
        // Reuses the activity_event_sign layout; only its title, viewpager and slidingtablayout
        // ids are used here.
        setContentView(R.layout.activity_event_sign);
    }

    @Override
    protected void initData() {
        TitleBar title = findViewById(R.id.title);
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("我的收藏");
        title.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Titles and fragments pair by index, so both lists must keep the same length and order;
        // the "钓场" tab is served by PlaceFishFragment.
        List<String> titles = Arrays.asList("赛事", "钓场", "渔具店", "资讯", "教程");
        List<Fragment> fragments = Arrays.<Fragment>asList(new CollectEventFragment(), new PlaceFishFragment(),
                new CollectFishShopFragment(), new CollectInformationFragment(), new CollectCourseFragment());
        ViewPager viewpager = findViewById(R.id.viewpager);
        // The adapter receives the fragments and titles. The tab layout is linked afterwards
        // because it builds its tabs from the pager's adapter.
        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, context, titles));
        ((SlidingTabLayout) findViewById(R.id.slidingtablayout)).setViewPager(viewpager);
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }
}
