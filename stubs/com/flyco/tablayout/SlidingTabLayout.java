/*
 * Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout, served by no registry): a row of tabs
 * over a ViewPager, titled from its adapter's page titles. Tapping a tab turns the pager to it, and the tab
 * of the page shown is highlighted.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabs;
    private ViewPager viewPager;
    private float textSelectSize = 14;
    private float textUnselectSize = 14;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTextSelectSize(float sp) {
        textSelectSize = sp;
        updateTabs();
    }

    public void setTextUnselectSize(float sp) {
        textUnselectSize = sp;
        updateTabs();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        tabs.removeAllViews();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlidingTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            // Every tab gets an equal share of the width. The library does this only when
            // tl_tab_space_equal is set; otherwise it sizes each tab to its title.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean selected = i == viewPager.getCurrentItem();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? textSelectSize : textUnselectSize);
            // The highlight is fixed: blue bold text for the current page and dark grey for the
            // others. The library reads these from its tl_ attributes.
            tab.setTextColor(selected ? Color.rgb(0x1e, 0x88, 0xe5) : Color.DKGRAY);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
