/*
 * Binds RegisterActivity's views into its fields and routes clicks on five views to
 * target.onClick. unbind undoes both. Lookups search a source view, which is the window's decor
 * view by default. Each required lookup throws with the field's description if the id is absent or
 * has the wrong type. The clickable views are kept in their own fields so unbind can detach their
 * listeners after clearing the target's references.
 */
package com.lc.jingdiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds null and throws.
   */
  private RegisterActivity target;

  /**
   * iv_back has no field on the target, so this is the only reference kept for removing its
   * listener.
   */
  private View viewIvBack;

  private View viewTvGetCode;

  private View viewTvRegister;

  private View viewTvNowLogin;

  private View viewIvChoose;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searching the decor view covers the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    target.et_pass_two = Utils.findRequiredViewAsType(source, R.id.et_pass_two, "field 'et_pass_two'", EditText.class);
    // The view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    viewTvGetCode = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous one, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onClick'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now_login, "field 'tv_now_login' and method 'onClick'");
    target.tv_now_login = Utils.castView(view, R.id.tv_now_login, "field 'tv_now_login'", TextView.class);
    viewTvNowLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose, "field 'iv_choose' and method 'onClick'");
    target.iv_choose = Utils.castView(view, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    viewIvChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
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
    RegisterActivity target = this.target;
    // The guard against a second unbind works because the target is cleared right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.et_pass = null;
    target.et_pass_two = null;
    target.tv_get_code = null;
    target.tv_register = null;
    target.tv_now_login = null;
    target.iv_choose = null;
    target.tv_xieyi = null;

    // Removing the listeners stops the views from holding this binding, and through it the
    // activity.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvNowLogin.setOnClickListener(null);
    viewTvNowLogin = null;
    viewIvChoose.setOnClickListener(null);
    viewIvChoose = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
