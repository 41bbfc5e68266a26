/*
 * Binds the title bar, tab strip and pager of EventstoSignUpActivity using Butter Knife, and
 * clears them again in unbind. No click listeners are set.
 */
package com.lc.jingdiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lc.jingdiao.R;
import com.lc.jingdiao.common.TitleBar;

public class EventstoSignUpActivity_ViewBinding implements Unbinder {
  private EventstoSignUpActivity target;

  @UiThread
  public EventstoSignUpActivity_ViewBinding(EventstoSignUpActivity target) {
    // Uses the decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventstoSignUpActivity_ViewBinding(EventstoSignUpActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventstoSignUpActivity target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.slidingtablayout = null;
    target.viewpager = null;
  }
}
