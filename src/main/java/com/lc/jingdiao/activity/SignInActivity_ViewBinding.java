/*
 * Connects SignInActivity's annotated fields to the views in its layout and routes clicks on the
 * back icon and the sign button to its onClick. The constructor looks up each required view by id
 * and assigns it to the target, and unbind later clears those fields and removes the two click
 * listeners. The binding holds the target until unbind, and unbind may run only once.
 */
package com.lc.jingdiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;
import com.lc.jingdiao.widget.IndicatorSeekBar;

/**
 * Holds the target and the two clickable views so unbind can detach their listeners.
 */
public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  private View viewIvFinish;

  private View viewTvSign;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // With no root given, lookups start at the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names both the field and the
    // onClick method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'iv_finish' and method 'onClick'");
    target.iv_finish = Utils.castView(view, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
    viewIvFinish = view;
    // DebouncingOnClickListener ignores a repeat click that arrives while an earlier one is still
    // being handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'onClick'");
    target.tv_sign = Utils.castView(view, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    viewTvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The other views need no listener; findRequiredViewAsType looks each one up and casts it to
    // the field's type in a single step.
    target.mine_img_pic = Utils.findRequiredViewAsType(source, R.id.mine_img_pic, "field 'mine_img_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_allcode = Utils.findRequiredViewAsType(source, R.id.tv_allcode, "field 'tv_allcode'", TextView.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
    target.iv_grade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'iv_grade'", ImageView.class);
    target.tv_sign_num = Utils.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'tv_sign_num'", TextView.class);
    target.tv_indicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tv_indicator'", TextView.class);
    target.tv_indicator_left = Utils.findRequiredViewAsType(source, R.id.tv_indicator_left, "field 'tv_indicator_left'", TextView.class);
    target.tv_indicator_right = Utils.findRequiredViewAsType(source, R.id.tv_indicator_right, "field 'tv_indicator_right'", TextView.class);
    target.tv_indicator_right_number = Utils.findRequiredViewAsType(source, R.id.tv_indicator_right_number, "field 'tv_indicator_right_number'", TextView.class);
    target.indicator_seek_bar = Utils.findRequiredViewAsType(source, R.id.indicator_seek_bar, "field 'indicator_seek_bar'", IndicatorSeekBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind finds target already null and throws instead of failing on the cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first so the binding no longer holds the activity.
    this.target = null;

    target.iv_finish = null;
    target.tv_sign = null;
    target.mine_img_pic = null;
    target.tv_name = null;
    target.tv_allcode = null;
    target.iv_sign = null;
    target.iv_grade = null;
    target.tv_sign_num = null;
    target.tv_indicator = null;
    target.tv_indicator_left = null;
    target.tv_indicator_right = null;
    target.tv_indicator_right_number = null;
    target.indicator_seek_bar = null;
    target.recyclerview = null;

    // Removing the listeners stops the views from calling back into an activity whose fields are
    // now null.
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewTvSign.setOnClickListener(null);
    viewTvSign = null;
  }
}
