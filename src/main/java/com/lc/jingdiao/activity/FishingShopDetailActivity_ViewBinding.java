/*
 * Connects FishingShopDetailActivity's annotated fields to views found under a source view, which
 * defaults to the window's decor view. Clicks on the back and collect views are routed to the
 * activity's onClick through debouncing listeners. unbind undoes this once by clearing the fields
 * and listeners; a second call throws.
 */
package com.lc.jingdiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;
import com.stx.xhb.xbanner.XBanner;

public class FishingShopDetailActivity_ViewBinding implements Unbinder {
  private FishingShopDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on the collect view.
   */
  private View viewIvCollect;

  /**
   * The back view has no field on the activity, so this reference is the only way unbind can reach
   * its listener.
   */
  private View viewIvBack;

  @UiThread
  public FishingShopDetailActivity_ViewBinding(FishingShopDetailActivity target) {
    // Searches the whole window, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FishingShopDetailActivity_ViewBinding(final FishingShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or the view has another type, so every
    // id here must exist in the layout.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    // iv_collect is both a field and a click target, so it is found once, cast, stored and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onClick'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    viewIvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_cont = Utils.findRequiredViewAsType(source, R.id.tv_cont, "field 'tv_cont'", TextView.class);
    target.iv_no_banner = Utils.findRequiredViewAsType(source, R.id.iv_no_banner, "field 'iv_no_banner'", ImageView.class);
    // iv_back is looked up only to attach the click listener; no field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FishingShopDetailActivity target = this.target;
    // Clearing target marks the binding as cleared, which is why a repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_address = null;
    target.iv_phone = null;
    target.banner = null;
    target.iv_collect = null;
    target.tv_cont = null;
    target.iv_no_banner = null;

    // Removing the listeners stops the views from holding the activity through target.
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
