/*
 * Binds DynamicActivity's views using Butter Knife. The constructor finds the grid and title bar,
 * and wires the two rows to target.onClick. unbind undoes all of it. Each bound view is stored in
 * a field so that unbind can reach it later.
 */
package com.lc.jingdiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;
import com.lc.jingdiao.common.TitleBar;

public class DynamicActivity_ViewBinding implements Unbinder {
  private DynamicActivity target;

  private View viewLlPersonalData;

  private View viewLlAccount;

  @UiThread
  public DynamicActivity_ViewBinding(DynamicActivity target) {
    // Binds against the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicActivity_ViewBinding(final DynamicActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the message names the field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.ll_personal_data, "method 'onClick'");
    // Kept so unbind can detach the listener later.
    viewLlPersonalData = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not start two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'onClick'");
    viewLlAccount = view;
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
    DynamicActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.title = null;

    // Clearing the listeners drops their reference to the activity.
    viewLlPersonalData.setOnClickListener(null);
    viewLlPersonalData = null;
    viewLlAccount.setOnClickListener(null);
    viewLlAccount = null;
  }
}
