/*
 * Turns a JSON string into Base64 text of its UTF-8 bytes, and turns such text back into the
 * string.
 */
package com.lc.jingdiao.utils;

import android.util.Base64;

/**
 * 赛事接口（/app_sercet/...）的keys参数编码：JSON的UTF-8字节转Base64，服务器按同样方式解码
 */
public class EncodeUtil {

    public static String encode(String json) throws Exception {
        // NO_WRAP keeps the output on one line, with no newline inserted every 76 characters.
        return Base64.encodeToString(json.getBytes("UTF-8"), Base64.NO_WRAP);
    }

    public static String decode(String text) throws Exception {
        // Text that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(text, Base64.NO_WRAP), "UTF-8");
    }
}
