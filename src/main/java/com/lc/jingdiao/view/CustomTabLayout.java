/*
 * Bottom tab bar that adds one extra hook to the base tab handling. Every tap, including a repeat
 * tap on the current tab, is passed to a single optional listener.
 */
package com.lc.jingdiao.view;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;

/**
 * 底部导航栏：每次点击标签（包括点击当前标签）都通知 OnCurrentTabListener
 */
public class CustomTabLayout extends CommonTabLayout {

    private OnCurrentTabListener mListener;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Setting a new listener replaces the previous one; passing null stops the callbacks.
     */
    public void setmListener(OnCurrentTabListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void onTabClick(int position) {
        // super runs first, so the base layout has switched tabs before the listener hears the
        // position.
        super.onTabClick(position);
        if (mListener != null) {
            mListener.selectPosition(position);
        }
    }

    public interface OnCurrentTabListener {
        void selectPosition(int position);
    }
}
