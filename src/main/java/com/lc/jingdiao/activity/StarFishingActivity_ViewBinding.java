/*
 * Wires StarFishingActivity's fields and onClick to the views of its layout, and releases them
 * again. The constructor looks up each view by id under source, failing fast if one is missing,
 * and stores it on the target. It also attaches debounced click listeners for tv_city, ll_scope,
 * ll_sort and ll_screen, which all call target.onClick. unbind reverses both steps and throws if
 * called after the bindings are already cleared.
 */
package com.lc.jingdiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;
import com.lc.jingdiao.common.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class StarFishingActivity_ViewBinding implements Unbinder {
  private StarFishingActivity target;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners. Three of
   * them, ll_scope, ll_sort and ll_screen, have no field on the activity.
   */
  private View viewTvCity;

  private View viewLlScope;

  private View viewLlSort;

  private View viewLlScreen;

  @UiThread
  public StarFishingActivity_ViewBinding(StarFishingActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout has to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarFishingActivity_ViewBinding(final StarFishingActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_scope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tv_scope'", TextView.class);
    target.iv_scope = Utils.findRequiredViewAsType(source, R.id.iv_scope, "field 'iv_scope'", ImageView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    target.tv_screen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_right_city_title = Utils.findRequiredViewAsType(source, R.id.tv_right_city_title, "field 'tv_right_city_title'", TextView.class);
    // The field name and the id differ: refreshlayout is bound to the view with id game_tw.
    // Renaming either side means changing this lookup.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.game_tw, "field 'refreshlayout'", TwinklingRefreshLayout.class);
    // tv_city is both a field and a click source, so the view is found once and then cast to
    // TextView instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    viewTvCity = view;
    // Every listener forwards to the same onClick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // Bound for clicks only; no activity field holds this view.
    view = Utils.findRequiredView(source, R.id.ll_scope, "method 'onClick'");
    viewLlScope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'onClick'");
    viewLlSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_screen, "method 'onClick'");
    viewLlScreen = view;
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
    StarFishingActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at this check rather than null the fields
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tv_scope = null;
    target.iv_scope = null;
    target.tv_sort = null;
    target.iv_sort = null;
    target.tv_screen = null;
    target.iv_screen = null;
    target.ll_tab = null;
    target.ll_search = null;
    target.title = null;
    target.et_search = null;
    target.tv_right_city_title = null;
    target.refreshlayout = null;
    target.tv_city = null;
    target.ll_no_data = null;

    // Detaching the listeners drops the views' references to the activity before the local
    // references are cleared.
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewLlScope.setOnClickListener(null);
    viewLlScope = null;
    viewLlSort.setOnClickListener(null);
    viewLlSort = null;
    viewLlScreen.setOnClickListener(null);
    viewLlScreen = null;
  }
}
