/*
 * Passes each message unchanged to L.e and adds nothing of its own.
 */
package com.lc.jingdiao.utils;

import com.lc.jingdiao.presentation.util.L;

/**
 * 日志工具，同L
 */
public class LogUtil {

    public static void e(String msg) {
        L.e(msg);
    }
}
