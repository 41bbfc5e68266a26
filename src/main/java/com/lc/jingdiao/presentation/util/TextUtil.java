/*
 * Static check for blank strings.
 */
package com.lc.jingdiao.presentation.util;

/**
 * 文字判断
 */
public class TextUtil {

    /**
     * null、空串或只有空白都算空
     */
    public static boolean isEmpty(String text) {
        // trim removes only characters up to U+0020, so other Unicode spaces count as text.
        return text == null || text.trim().length() == 0;
    }
}
