/*
 * Logs under one fixed tag. String.valueOf turns a null message into the text "null" instead of
 * passing null to Log.
 */
package com.lc.jingdiao.presentation.util;

import android.util.Log;

/**
 * 日志工具
 */
public class L {

    private static final String TAG = "jingdiao";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
