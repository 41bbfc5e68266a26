/*
 * Connects SearchFishingFragment's list, its refresh layout (id game_tw) and its no-data view to
 * the inflated layout, and sets them to null again in unbind. The lookups fail while the binding
 * is built if a view is missing or of another type. unbind throws IllegalStateException when it is
 * called a second time.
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

public class SearchFishingFragment_ViewBinding implements Unbinder {
  private SearchFishingFragment target;

  @UiThread
  public SearchFishingFragment_ViewBinding(SearchFishingFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.game_tw, "field 'refreshlayout'", TwinklingRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFishingFragment target = this.target;
    // The target was already cleared by an earlier unbind, so calling it again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshlayout = null;
    target.ll_no_data = null;
  }
}
