/*
 * Converts dp values to pixels using the screen density.
 */
package com.lc.jingdiao.presentation.util;

import android.content.Context;

/**
 * 系统相关的换算
 */
public class SysUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5,
        // which becomes 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
