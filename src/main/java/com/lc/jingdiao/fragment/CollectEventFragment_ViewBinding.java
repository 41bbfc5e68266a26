/*
 * Binds the fragment's recycler view, refresh layout and empty-state layout to their layout ids,
 * and clears them again on unbind.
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

public class CollectEventFragment_ViewBinding implements Unbinder {
  private CollectEventFragment target;

  @UiThread
  public CollectEventFragment_ViewBinding(CollectEventFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails here, at bind time, rather
    // than later in the fragment.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.game_tw, "field 'refreshlayout'", TwinklingRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectEventFragment target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it stops holding views from the unbound layout.
    target.recyclerview = null;
    target.refreshlayout = null;
    target.ll_no_data = null;
  }
}
