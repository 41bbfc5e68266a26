/*
 * Binds the detail screen's title bar, web view and collect icon to the activity's fields, and
 * sends taps on the icon to the activity's onClick. Unbind clears each of these and may run only
 * once.
 */
package com.lc.jingdiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;
import com.lc.jingdiao.common.TitleBar;

public class OfficiAladDetailActivity_ViewBinding implements Unbinder {
  private OfficiAladDetailActivity target;

  /**
   * Kept so that unbind can still remove the click listener from the collect icon after the
   * activity's field has been cleared.
   */
  private View viewIvCollect;

  @UiThread
  public OfficiAladDetailActivity_ViewBinding(OfficiAladDetailActivity target) {
    // Looks the views up from the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficiAladDetailActivity_ViewBinding(final OfficiAladDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onClick'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    viewIvCollect = view;
    // The debouncing listener drops a repeat tap that comes before the previous one has been
    // handled, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficiAladDetailActivity target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webView = null;
    target.iv_collect = null;

    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
  }
}
