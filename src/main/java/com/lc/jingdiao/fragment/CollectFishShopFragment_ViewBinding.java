/*
 * Looks up the shop fragment's recycler view, refresh layout and empty-state layout by id when
 * bound, and sets them back to null on unbind.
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

public class CollectFishShopFragment_ViewBinding implements Unbinder {
  private CollectFishShopFragment target;

  @UiThread
  public CollectFishShopFragment_ViewBinding(CollectFishShopFragment target, View source) {
    this.target = target;

    // These lookups are required: a view missing from the layout, or of another type, fails at
    // once with an exception naming the field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.game_tw, "field 'refreshlayout'", TwinklingRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFishShopFragment target = this.target;
    // The target is cleared on the first unbind, so a repeated call throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshlayout = null;
    target.ll_no_data = null;
  }
}
