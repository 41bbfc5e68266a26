package com.lc.jingdiao.utils;

import android.os.Environment;

/**
 * 常量
 */
public class AgentConstants {

    /** 微信开放平台的AppID，发布时填入申请到的值 */
    public static final String WX_APPID = "wx_app_id";

    /** 下载图片的保存目录 */
    public static final String FitnessCircleIMAGE = Environment.getExternalStorageDirectory() + "/jingdiao/image/";
}
