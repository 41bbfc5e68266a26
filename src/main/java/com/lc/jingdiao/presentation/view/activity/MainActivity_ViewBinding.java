package com.lc.jingdiao.presentation.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;
import com.lc.jingdiao.view.CustomTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131231228;

  private View view2131231227;

  private View view2131230899;

  private View view2131231125;

  private View view2131230900;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout_bottom, "field 'commonTabLayout'", CustomTabLayout.class);
    view = Utils.findRequiredView(source, R.id.textp, "method 'onClick'");
    view2131231228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.textm, "method 'onClick'");
    view2131231227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.getData, "method 'onClick'");
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.postData, "method 'onClick'");
    view2131231125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.getPic, "method 'onClick'");
    view2131230900 = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text = null;
    target.commonTabLayout = null;

    view2131231228.setOnClickListener(null);
    view2131231228 = null;
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
  }
}
