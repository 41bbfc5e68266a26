/*
 * Butter Knife binding that fills the fragment's three view fields from the inflated layout and
 * sets them back to null on unbind.
 */
package com.lc.jingdiao.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;

public class CommonWebviewFragment_ViewBinding implements Unbinder {
  private CommonWebviewFragment target;

  @UiThread
  public CommonWebviewFragment_ViewBinding(CommonWebviewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an ID is missing or has another view type, so the layout
    // must contain all three views.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.common_webview, "field 'mWebView'", MyX5WebView.class);
    target.android_webview = Utils.findRequiredViewAsType(source, R.id.android_webview, "field 'android_webview'", AndroidWebView.class);
    target.webviewLayout = Utils.findRequiredViewAsType(source, R.id.webview_ll, "field 'webviewLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebviewFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.android_webview = null;
    target.webviewLayout = null;
  }
}
