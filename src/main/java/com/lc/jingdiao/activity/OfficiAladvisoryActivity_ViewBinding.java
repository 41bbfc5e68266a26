/*
 * Binds the advisory list screen's title bar, recycler view and refresh layout to the activity's
 * fields. Unbind clears them and may run only once, and no click listeners are attached here.
 */
package com.lc.jingdiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;
import com.lc.jingdiao.common.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class OfficiAladvisoryActivity_ViewBinding implements Unbinder {
  private OfficiAladvisoryActivity target;

  @UiThread
  public OfficiAladvisoryActivity_ViewBinding(OfficiAladvisoryActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficiAladvisoryActivity_ViewBinding(OfficiAladvisoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so the layout must
    // hold all three views.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.game_tw, "field 'refreshlayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficiAladvisoryActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerview = null;
    target.refreshlayout = null;
  }
}
