/*
 * Plain subclass of the system WebViewClient. The constructor ignores its context and the class
 * overrides nothing.
 */
package com.lc.jingdiao.widget;

import android.content.Context;
import android.webkit.WebViewClient;

/**
 * 系统内核的页面客户端：页面内的链接在本页打开
 */
public class AndroidWebViewClient extends WebViewClient {

    public AndroidWebViewClient(Context context) {
    }
}
