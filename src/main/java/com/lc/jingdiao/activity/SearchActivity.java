/*
 * Runs a keyword search across four tabs. The first search, from the search button or Enter,
 * creates four fragments with the keyword as their "title" argument and attaches them to the pager
 * and tab strip. Each later search only posts event 400 with the keyword and leaves the fragments
 * to react. Whether the pager has an adapter is the only marker of whether the tabs exist.
 */
package com.lc.jingdiao.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.flyco.tablayout.SlidingTabLayout;
import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.adapter.MyFragmentPagerAdapter;
import com.lc.jingdiao.fragment.SearchAllActivity;
import com.lc.jingdiao.fragment.SearchFishingFragment;
import com.lc.jingdiao.fragment.SearchInformaFragment;
import com.lc.jingdiao.fragment.SearchPlaceFishFragment;
import com.lc.jingdiao.utils.eventbus.Event;
import com.lc.jingdiao.utils.eventbus.EventBusUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 搜索：全部/钓场/渔具店/资讯，第一次搜索时建标签页（参数 title 为关键字），之后每次搜索发送事件400
 */
public class SearchActivity extends BaseActivity {

    private EditText et_search;
    private ViewPager viewpager;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void initData() {
        et_search = findViewById(R.id.et_search);
        viewpager = findViewById(R.id.viewpager);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers, so one press searches once. Returning
                // true consumes that press, while other keys return false and reach the EditText
                // as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        // An empty keyword is not filtered out and is searched like any other text.
        String keyword = et_search.getText().toString();
        // Repeat searches reuse the existing fragments instead of rebuilding the adapter.
        if (viewpager.getAdapter() != null) {
            EventBusUtils.sendEvent(new Event<>(400, keyword));
            return;
        }
        // The order must match the tab titles below: all, fishing spots, tackle shops, articles.
        List<Fragment> fragments = Arrays.<Fragment>asList(new SearchAllActivity(), new SearchPlaceFishFragment(),
                new SearchFishingFragment(), new SearchInformaFragment());
        for (Fragment fragment : fragments) {
            Bundle bundle = new Bundle();
            bundle.putString("title", keyword);
            fragment.setArguments(bundle);
        }
        // 四页都建好，每页都收到之后的搜索
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, context,
                Arrays.asList("全部", "钓场", "渔具店", "资讯")));
        ((SlidingTabLayout) findViewById(R.id.slidingtablayout)).setViewPager(viewpager);
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }
}
