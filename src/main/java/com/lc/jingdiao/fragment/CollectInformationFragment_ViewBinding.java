/*
 * Binds the collected-news fragment's three view fields to views found by id under the given root
 * view, and clears them again in unbind.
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

public class CollectInformationFragment_ViewBinding implements Unbinder {
  private CollectInformationFragment target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is missing or
   * the view is of another type, naming the field in the message.
   */
  @UiThread
  public CollectInformationFragment_ViewBinding(CollectInformationFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.game_tw, "field 'refreshlayout'", TwinklingRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  /**
   * Works once: the target is cleared first, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    CollectInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshlayout = null;
    target.ll_no_data = null;
  }
}
