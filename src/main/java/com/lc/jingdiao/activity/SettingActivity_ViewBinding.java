/*
 * Butter Knife binding for `SettingActivity`. It fills three fields and wires five clickable views
 * to the activity's single `onClick`, each through a debouncing listener. `tv_clean` and
 * `tv_exit_login` are both fields and click targets. The account, personal-data and usage entries
 * get only a listener. `unbind` clears the fields, detaches every listener, and can run only once.
 */
package com.lc.jingdiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;
import com.lc.jingdiao.common.TitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These view fields exist only so `unbind` can detach each click listener. This holds even for
   * the three views the activity keeps no field for.
   */
  private View viewTvClean;

  private View viewTvExitLogin;

  private View viewLlAccount;

  private View viewLlPersonalData;

  private View viewTvUse;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    // The message names both the field and the method because this view serves as both.
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tv_clean' and method 'onClick'");
    target.tv_clean = Utils.castView(view, R.id.tv_clean, "field 'tv_clean'", TextView.class);
    viewTvClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_login, "field 'tv_exit_login' and method 'onClick'");
    target.tv_exit_login = Utils.castView(view, R.id.tv_exit_login, "field 'tv_exit_login'", TextView.class);
    viewTvExitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Found only to attach a click listener. The activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'onClick'");
    viewLlAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_data, "method 'onClick'");
    viewLlPersonalData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use, "method 'onClick'");
    viewTvUse = view;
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
    SettingActivity target = this.target;
    // A second call throws, because `target` was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_clean = null;
    target.tv_exit_login = null;

    // Detaching each listener drops the view's reference to the activity through the anonymous
    // listener.
    viewTvClean.setOnClickListener(null);
    viewTvClean = null;
    viewTvExitLogin.setOnClickListener(null);
    viewTvExitLogin = null;
    viewLlAccount.setOnClickListener(null);
    viewLlAccount = null;
    viewLlPersonalData.setOnClickListener(null);
    viewLlPersonalData = null;
    viewTvUse.setOnClickListener(null);
    viewTvUse = null;
  }
}
