/*
 * Connects the activity's annotated view fields to views in its layout and clears them again on
 * unbind. The one-argument constructor looks them up in the window's decor view, and
 * findRequiredViewAsType throws when an id is missing or its view has the wrong type.
 */
package com.lc.jingdiao.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;
import com.lc.jingdiao.common.TitleBar;

public class CommonWebviewActivity_ViewBinding implements Unbinder {
  private CommonWebviewActivity target;

  @UiThread
  public CommonWebviewActivity_ViewBinding(CommonWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebviewActivity_ViewBinding(CommonWebviewActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.web_title_bar, "field 'titleBar'", TitleBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.common_webview, "field 'mWebView'", MyX5WebView.class);
    target.android_webview = Utils.findRequiredViewAsType(source, R.id.android_webview, "field 'android_webview'", AndroidWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebviewActivity target = this.target;
    // target is nulled below, so a second unbind call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mWebView = null;
    target.android_webview = null;
  }
}
