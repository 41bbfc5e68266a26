/*
 * Stand-in for tkrefreshlayout's TwinklingRefreshLayout (com.lcodecore, served by no registry):
 * a pull-to-refresh layout around one scrolling child.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private static String defaultHeader;
    private static String defaultFooter;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDefaultHeader(String className) {
        defaultHeader = className;
    }

    public static void setDefaultFooter(String className) {
        defaultFooter = className;
    }
}
