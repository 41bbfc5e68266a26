/*
 * Links FishingDetailActivity's view fields to its layout. The constructor looks up each required
 * view by id, casts it, and gives the collect and back views debounced click listeners that
 * forward to the activity's onClick. unbind nulls those fields, removes the listeners, and throws
 * IllegalStateException on a second call.
 */
package com.lc.jingdiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;
import com.lc.jingdiao.widget.StarBarView;
import com.stx.xhb.xbanner.XBanner;

public class FishingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then marks the binding as cleared.
   */
  private FishingDetailActivity target;

  /**
   * The click views are kept so unbind can detach their listeners.
   */
  private View viewIvCollect;

  private View viewIvBack;

  @UiThread
  public FishingDetailActivity_ViewBinding(FishingDetailActivity target) {
    // The lookup root is the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FishingDetailActivity_ViewBinding(final FishingDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing or the view has a
    // different type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.sb_level = Utils.findRequiredViewAsType(source, R.id.sb_level, "field 'sb_level'", StarBarView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_pz_type = Utils.findRequiredViewAsType(source, R.id.tv_pz_type, "field 'tv_pz_type'", TextView.class);
    target.tv_dc_type = Utils.findRequiredViewAsType(source, R.id.tv_dc_type, "field 'tv_dc_type'", TextView.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    target.tv_cont = Utils.findRequiredViewAsType(source, R.id.tv_cont, "field 'tv_cont'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    // A single lookup serves both the iv_collect field and its click listener.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onClick'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    viewIvCollect = view;
    // The debouncing listener drops a click that comes too soon after an earlier one, so onClick
    // is not run twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_no_banner = Utils.findRequiredViewAsType(source, R.id.iv_no_banner, "field 'iv_no_banner'", ImageView.class);
    // iv_back gets only a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    FishingDetailActivity target = this.target;
    // A second unbind fails here instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.sb_level = null;
    target.tv_address = null;
    target.tv_pz_type = null;
    target.tv_dc_type = null;
    target.iv_phone = null;
    target.tv_cont = null;
    target.banner = null;
    target.iv_collect = null;
    target.tv_title = null;
    target.iv_no_banner = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
