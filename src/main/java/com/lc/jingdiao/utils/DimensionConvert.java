/*
 * Converts a pixel length to density-independent pixels using the screen density of the given
 * context.
 */
package com.lc.jingdiao.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DimensionConvert {

    public static int px2dip(Context context, float pxValue) {
        // Adding 0.5 before the int cast rounds to the nearest whole dp. For example, 31 px at
        // density 2.0 is 15.5, plus 0.5 gives 16.0, so the result is 16.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
