/*
 * Connects the eight view fields of SearchAllActivity to the inflated layout and clears them
 * again. The constructor looks up each id in source with Utils.findRequiredViewAsType and assigns
 * the result straight into the target's package-private fields. unbind drops the target reference
 * first and then sets every field to null. This is why the fragment's callbacks check getView()
 * before touching the views.
 */
package com.lc.jingdiao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;

public class SearchAllActivity_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields this binding fills in; it is cleared to null by the first
   * unbind call.
   */
  private SearchAllActivity target;

  @UiThread
  public SearchAllActivity_ViewBinding(SearchAllActivity target, View source) {
    this.target = target;

    // If a view with this id is missing, or is of another type, the lookup fails here, while the
    // binding is being built.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rl_information = Utils.findRequiredViewAsType(source, R.id.rl_information, "field 'rl_information'", RecyclerView.class);
    target.rl_fishing = Utils.findRequiredViewAsType(source, R.id.rl_fishing, "field 'rl_fishing'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tv_fish_shop = Utils.findRequiredViewAsType(source, R.id.tv_fish_shop, "field 'tv_fish_shop'", TextView.class);
    target.tv_zixun = Utils.findRequiredViewAsType(source, R.id.tv_zixun, "field 'tv_zixun'", TextView.class);
    target.tv_fishing = Utils.findRequiredViewAsType(source, R.id.tv_fishing, "field 'tv_fishing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.rl_information = null;
    target.rl_fishing = null;
    target.ll_no_data = null;
    target.nestedScrollView = null;
    target.tv_fish_shop = null;
    target.tv_zixun = null;
    target.tv_fishing = null;
  }
}
