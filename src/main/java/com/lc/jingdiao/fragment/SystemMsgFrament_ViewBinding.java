/*
 * Finds the recycler view with id recyclerview in SystemMsgFrament's inflated layout and stores it
 * in the fragment's recyclerview field. unbind() nulls the field so the fragment drops its view
 * reference.
 */
package com.lc.jingdiao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;

public class SystemMsgFrament_ViewBinding implements Unbinder {
  private SystemMsgFrament target;

  @UiThread
  public SystemMsgFrament_ViewBinding(SystemMsgFrament target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a second unbind throws.
    this.target = null;

    target.recyclerview = null;
  }
}
