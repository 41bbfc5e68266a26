/*
 * Binds HomeFragment's view fields to its inflated layout and sends clicks from a fixed set of
 * views to the fragment's single onClick. The constructor first fills the named fields. It then
 * walks CLICKS, finds each id, stores the view at the same index in clickViews and attaches a
 * debounced listener. unbind() nulls the fields and uses clickViews to remove each listener. Both
 * steps run on the UI thread: the constructor once after inflation, and unbind at most once.
 */
package com.lc.jingdiao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;
import com.lc.jingdiao.view.UPMarqueeView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Clicks on all of these ids go to one onClick, which receives the clicked view. A new clickable
   * view is wired by adding its id here, as long as that id exists in the layout.
   */
  private static final int[] CLICKS = {R.id.ll_home_banner, R.id.ll_home_techniques, R.id.ll_home_shop_near,
      R.id.ll_home_notice, R.id.ll_home_course, R.id.ll_home_fish_near, R.id.ll_home_match, R.id.ll_home_city,
      R.id.ll_home_search, R.id.ll_home_fish, R.id.ll_home_fish_shop, R.id.ll_home_information, R.id.tv_home_notice,
      R.id.iv_home_auth, R.id.tv_match_more, R.id.tv_fish_more, R.id.tv_fish_shop_more, R.id.tv_techniques_more,
      R.id.ll_weather};

  private HomeFragment target;

  /**
   * Runs parallel to CLICKS: clickViews[i] is the view found for CLICKS[i], kept so that unbind
   * can remove its listener.
   */
  private View[] clickViews = new View[CLICKS.length];

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tv_home_city = Utils.findRequiredViewAsType(source, R.id.tv_home_city, "field 'tv_home_city'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.tv_home_temperature = Utils.findRequiredViewAsType(source, R.id.tv_home_temperature, "field 'tv_home_temperature'", TextView.class);
    target.tv_home_weather = Utils.findRequiredViewAsType(source, R.id.tv_home_weather, "field 'tv_home_weather'", TextView.class);
    target.rv_home_match = Utils.findRequiredViewAsType(source, R.id.rv_home_match, "field 'rv_home_match'", RecyclerView.class);
    target.rv_home_fish_near = Utils.findRequiredViewAsType(source, R.id.rv_home_fish_near, "field 'rv_home_fish_near'", RecyclerView.class);
    target.iv_home_auth = Utils.findRequiredViewAsType(source, R.id.iv_home_auth, "field 'iv_home_auth'", ImageView.class);
    target.rv_home_fish_shop_near = Utils.findRequiredViewAsType(source, R.id.rv_home_fish_shop_near, "field 'rv_home_fish_shop_near'", RecyclerView.class);
    target.rv_home_fishing_techniques = Utils.findRequiredViewAsType(source, R.id.rv_home_fishing_techniques, "field 'rv_home_fishing_techniques'", RecyclerView.class);
    target.iv_home_weather = Utils.findRequiredViewAsType(source, R.id.iv_home_weather, "field 'iv_home_weather'", ImageView.class);
    // ll_weather, tv_home_notice and iv_home_auth also appear in CLICKS, so these views are held
    // in fields and also get click listeners.
    target.ll_weather = Utils.findRequiredViewAsType(source, R.id.ll_weather, "field 'll_weather'", LinearLayout.class);
    // The refreshlayout field maps to the id game_tw, not to an id of the same name.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.game_tw, "field 'refreshlayout'", TwinklingRefreshLayout.class);
    target.tv_home_notice = Utils.findRequiredViewAsType(source, R.id.tv_home_notice, "field 'tv_home_notice'", TextView.class);
    target.vf = Utils.findRequiredViewAsType(source, R.id.vf, "field 'vf'", UPMarqueeView.class);
    for (int i = 0; i < CLICKS.length; i++) {
      // Throws if a listed id is missing from the layout, and the views wired before it stay
      // wired.
      view = Utils.findRequiredView(source, CLICKS[i], "method 'onClick'");
      clickViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_home_city = null;
    target.banner = null;
    target.tv_home_temperature = null;
    target.tv_home_weather = null;
    target.rv_home_match = null;
    target.rv_home_fish_near = null;
    target.iv_home_auth = null;
    target.rv_home_fish_shop_near = null;
    target.rv_home_fishing_techniques = null;
    target.iv_home_weather = null;
    target.ll_weather = null;
    target.refreshlayout = null;
    target.tv_home_notice = null;
    target.vf = null;

    // Goes index for index with CLICKS, removing each listener set in the constructor and dropping
    // the reference.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
