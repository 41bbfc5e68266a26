/*
 * Binds MainActivity's views with ButterKnife. The constructor looks up the text view and the tab
 * layout into the activity's fields, then attaches click listeners to five views, and each
 * listener forwards to the activity's single onClick. The five clicked views are kept in fields so
 * that unbind can detach their listeners and clear the references. unbind may run only once after
 * binding; a second call throws because the target is already null.
 */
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
  /**
   * Set on construction and cleared by unbind; null means the bindings were already released.
   */
  private MainActivity target;

  private View viewTextp;

  private View viewTextm;

  private View viewGetData;

  private View viewPostData;

  private View viewGetPic;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout_bottom, "field 'commonTabLayout'", CustomTabLayout.class);
    view = Utils.findRequiredView(source, R.id.textp, "method 'onClick'");
    viewTextp = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.textm, "method 'onClick'");
    viewTextm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.getData, "method 'onClick'");
    viewGetData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.postData, "method 'onClick'");
    viewPostData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.getPic, "method 'onClick'");
    viewGetPic = view;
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
    // Cleared before the fields below so that the guard above rejects any later call.
    this.target = null;

    target.tv_text = null;
    target.commonTabLayout = null;

    viewTextp.setOnClickListener(null);
    viewTextp = null;
    viewTextm.setOnClickListener(null);
    viewTextm = null;
    viewGetData.setOnClickListener(null);
    viewGetData = null;
    viewPostData.setOnClickListener(null);
    viewPostData = null;
    viewGetPic.setOnClickListener(null);
    viewGetPic = null;
  }
}
