/*
 * System-engine web view that adds nothing to WebView apart from the two-argument constructor used
 * for XML inflation.
 */
package com.lc.jingdiao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 系统内核的网页视图：X5 内核未加载时使用
 */
public class AndroidWebView extends WebView {

    public AndroidWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
