/*
 * Ties CompetitionFragment's fields to views in its inflated layout and sends clicks on the scope
 * row to the fragment's onClick. The constructor must run on the UI thread after inflation,
 * because each lookup throws if its id is missing. unbind() reverses the work: it clears every
 * field, removes the one listener it installed, and may run only once.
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
import com.lc.jingdiao.common.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class CompetitionFragment_ViewBinding implements Unbinder {
  private CompetitionFragment target;

  /**
   * Kept so that unbind can remove the click listener after the ll_scope field has been nulled.
   */
  private View llScopeView;

  @UiThread
  public CompetitionFragment_ViewBinding(final CompetitionFragment target, View source) {
    this.target = target;

    View view;
    target.iv_scope = Utils.findRequiredViewAsType(source, R.id.iv_scope, "field 'iv_scope'", ImageView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // If the id is not in the layout, this description string goes into the exception text.
    view = Utils.findRequiredView(source, R.id.ll_scope, "field 'll_scope' and method 'onClick'");
    target.ll_scope = Utils.castView(view, R.id.ll_scope, "field 'll_scope'", LinearLayout.class);
    llScopeView = view;
    // The debouncing listener drops rapid repeat taps and passes the clicked view to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_scope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tv_scope'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.rv_compettition = Utils.findRequiredViewAsType(source, R.id.rv_compettition, "field 'rv_compettition'", RecyclerView.class);
    // The refreshlayout field is bound to the id game_tw, so renaming either one means changing
    // this line.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.game_tw, "field 'refreshlayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_scope = null;
    target.ll_no_data = null;
    target.ll_scope = null;
    target.tv_scope = null;
    target.banner = null;
    target.title = null;
    target.rv_compettition = null;
    target.refreshlayout = null;

    llScopeView.setOnClickListener(null);
    llScopeView = null;
  }
}
