/*
 * Shows a swipeable onboarding pager with one inflated page per caption in pages. Only the last
 * page shows the go button. Tapping it stores "isFirst" as the string "false" through SPUtils,
 * opens MainActivity and finishes, so the guide does not stay in the back stack.
 */
package com.lc.jingdiao.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.presentation.view.activity.MainActivity;
import com.lc.jingdiao.presentation.view.util.SPUtils;

/**
 * 引导页：首次打开时显示，最后一页进入首页并记下已看过
 */
public class MyGuideActivity extends BaseActivity {

    /**
     * Each entry becomes one page, in order. getCount follows the array length, so adding a
     * caption adds a page and moves the go button to it.
     */
    private String[] pages = {"附近的钓场和渔具店\n一查便知", "报名参加钓鱼赛事\n切磋技艺", "签到积分、晋级段位\n记录你的钓鱼生涯"};

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void initData() {
        ViewPager pager = findViewById(R.id.vp_guide);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = LayoutInflater.from(context).inflate(R.layout.item_guide, container, false);
                ((TextView) page.findViewById(R.id.tv_guide)).setText(pages[position]);
                View go = page.findViewById(R.id.tv_guide_go);
                // With three captions, only position 2 shows the button. INVISIBLE keeps the same
                // layout space on every page.
                go.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.INVISIBLE);
                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SPUtils.put(context, "isFirst", "false");
                        startActivity(new Intent(context, MainActivity.class));
                        finish();
                    }
                });
                // The pager does not attach the view itself. destroyItem removes the same view
                // when the page leaves the range the pager keeps.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }
}
