/*
 * Binds OnGoingEventFragment's three view fields to the views with matching ids under source, and
 * sets them back to null on unbind.
 */
package com.lc.jingdiao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class OnGoingEventFragment_ViewBinding implements Unbinder {
  private OnGoingEventFragment target;

  @UiThread
  public OnGoingEventFragment_ViewBinding(OnGoingEventFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent from source or the view has another type, so
    // a layout mismatch fails here instead of later as a null field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.game_tw, "field 'refreshlayout'", TwinklingRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnGoingEventFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshlayout = null;
    target.ll_no_data = null;
  }
}
