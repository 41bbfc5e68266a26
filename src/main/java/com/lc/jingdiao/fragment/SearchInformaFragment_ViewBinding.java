/*
 * Binds and clears the three view fields of SearchInformaFragment. The constructor looks each one
 * up by id in the inflated view and casts it. unbind nulls those fields and the target, so a
 * second unbind is caught.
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

public class SearchInformaFragment_ViewBinding implements Unbinder {
  private SearchInformaFragment target;

  @UiThread
  public SearchInformaFragment_ViewBinding(SearchInformaFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.game_tw, "field 'refreshlayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchInformaFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.ll_no_data = null;
    target.refreshlayout = null;
  }
}
