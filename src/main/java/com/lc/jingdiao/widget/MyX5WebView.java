/*
 * X5 WebView subclass that adds only the XML-inflation constructor and no behavior of its own.
 */
package com.lc.jingdiao.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 腾讯 X5 内核的网页视图：X5 内核加载成功时使用
 */
public class MyX5WebView extends WebView {

    public MyX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
