package com.lc.jingdiao.widget;

import android.content.Context;

import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 内核的页面客户端：页面内的链接在本页打开
 */
public class X5WebViewClient extends WebViewClient {

    public X5WebViewClient(Context context) {
    }
}
