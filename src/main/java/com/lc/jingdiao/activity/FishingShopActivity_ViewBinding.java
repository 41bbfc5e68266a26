/*
 * Links FishingShopActivity's view fields to its layout. The constructor looks up twelve required
 * views by id and casts them to their field types. It gives tv_city, ll_scope and ll_sort
 * debounced click listeners that forward to the activity's onClick. unbind nulls those twelve
 * fields, removes the three listeners, and throws IllegalStateException if called again after
 * clearing.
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

public class FishingShopActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private FishingShopActivity target;

  /**
   * The three click views are kept only so unbind can detach their listeners.
   */
  private View viewTvCity;

  private View viewLlScope;

  private View viewLlSort;

  @UiThread
  public FishingShopActivity_ViewBinding(FishingShopActivity target) {
    // The decor view is used as the lookup root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FishingShopActivity_ViewBinding(final FishingShopActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if its id is missing from the layout or the view is not
    // of the expected type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_scope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tv_scope'", TextView.class);
    target.iv_scope = Utils.findRequiredViewAsType(source, R.id.iv_scope, "field 'iv_scope'", ImageView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    // The refreshlayout field is filled from the view with id game_tw, not from an id matching its
    // name.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.game_tw, "field 'refreshlayout'", TwinklingRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // A single lookup fills the tv_city field and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    viewTvCity = view;
    // Debouncing drops clicks that come too soon after an earlier one, so onClick is not repeated
    // on a rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_scope and ll_sort get listeners only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.ll_scope, "method 'onClick'");
    viewLlScope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'onClick'");
    viewLlSort = view;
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
    FishingShopActivity target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released after unbinding.
    target.recyclerview = null;
    target.title = null;
    target.et_search = null;
    target.tv_scope = null;
    target.iv_scope = null;
    target.tv_sort = null;
    target.iv_sort = null;
    target.ll_tab = null;
    target.ll_search = null;
    target.refreshlayout = null;
    target.ll_no_data = null;
    target.tv_city = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewLlScope.setOnClickListener(null);
    viewLlScope = null;
    viewLlSort.setOnClickListener(null);
    viewLlSort = null;
  }
}
