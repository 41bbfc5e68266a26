/*
 * Fills the three view fields of SearchPlaceFishFragment from the inflated layout and releases
 * them again. The constructor finds each view by id and casts it to the field's type. unbind
 * clears those fields and the target, and a repeated unbind is rejected.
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

public class SearchPlaceFishFragment_ViewBinding implements Unbinder {
  private SearchPlaceFishFragment target;

  @UiThread
  public SearchPlaceFishFragment_ViewBinding(SearchPlaceFishFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is of another type; the quoted string
    // identifies the field in the error message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.game_tw, "field 'refreshlayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPlaceFishFragment target = this.target;
    // Fails on a repeated unbind because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.ll_no_data = null;
    target.refreshlayout = null;
  }
}
