/*
 * Butter Knife binding for `SetPassActivity`. It fills the title, two input fields and the confirm
 * text. It routes confirm clicks to the activity's `onClick` through a debouncing listener.
 * `unbind` clears the fields and detaches that listener, and can run only once.
 */
package com.lc.jingdiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;
import com.lc.jingdiao.common.TitleBar;

public class SetPassActivity_ViewBinding implements Unbinder {
  private SetPassActivity target;

  /**
   * Kept separately from `target.tv_sure` so `unbind` can still reach the view and remove its
   * listener after the field is cleared.
   */
  private View viewTvSure;

  @UiThread
  public SetPassActivity_ViewBinding(SetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPassActivity_ViewBinding(final SetPassActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    target.et_sure_pass = Utils.findRequiredViewAsType(source, R.id.et_sure_pass, "field 'et_sure_pass'", EditText.class);
    // The descriptive string names both the field and the method, so a missing view reports what
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    viewTvSure = view;
    // `DebouncingOnClickListener` drops clicks that come in quick succession, so a fast double tap
    // on confirm does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPassActivity target = this.target;
    // A second `unbind` throws, because `target` was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.et_pass = null;
    target.et_sure_pass = null;
    target.tv_sure = null;

    // Removing the listener drops the listener's reference to the activity held by the view.
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
