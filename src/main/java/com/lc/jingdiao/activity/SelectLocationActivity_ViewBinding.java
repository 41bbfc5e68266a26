/*
 * Butter Knife binding for `SelectLocationActivity`. The constructor finds five views in the
 * layout and writes them into the activity's fields. `unbind` clears the fields and can run only
 * once.
 */
package com.lc.jingdiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.widget.sidebar.WaveSideBar;

public class SelectLocationActivity_ViewBinding implements Unbinder {
  private SelectLocationActivity target;

  @UiThread
  public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLocationActivity_ViewBinding(SelectLocationActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing or the view is not of the given class.
    // The message strings name the field for that error.
    target.mParentView = Utils.findRequiredViewAsType(source, R.id.lin_select_location, "field 'mParentView'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.ws_bar_location, "field 'mSideBar'", WaveSideBar.class);
    target.mLocationRv = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'mLocationRv'", RecyclerView.class);
    target.rv_bar_location = Utils.findRequiredViewAsType(source, R.id.rv_bar_location, "field 'rv_bar_location'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLocationActivity target = this.target;
    // A second `unbind` throws, because the first call set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentView = null;
    target.mTitleBar = null;
    target.mSideBar = null;
    target.mLocationRv = null;
    target.rv_bar_location = null;
  }
}
