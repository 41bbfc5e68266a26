/*
 * Instance wrapper that hands back the text of an assets file by delegating to AgentUtils.
 */
package com.lc.jingdiao.presentation.util;

import android.content.Context;

import com.lc.jingdiao.utils.AgentUtils;

/**
 * 读取assets下的json文件，与AgentUtils.geFileFromAssets是同一件事
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        return AgentUtils.geFileFromAssets(context, fileName);
    }
}
