/*
 * Binds the tutorials screen's recycler view and title bar to the activity's fields and clears
 * them on unbind, which may run only once.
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

public class OfficialCourseActivity_ViewBinding implements Unbinder {
  private OfficialCourseActivity target;

  @UiThread
  public OfficialCourseActivity_ViewBinding(OfficialCourseActivity target) {
    // Uses the window's decor view as the root for the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialCourseActivity_ViewBinding(OfficialCourseActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or its view is of the wrong type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialCourseActivity target = this.target;
    // Throws on a second unbind, since target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.title = null;
  }
}
