/*
 * Binds the personal-data screen's views and click handling to a PersonalDataActivity, and later
 * releases them. The constructor finds each view in the given root and assigns it to the
 * activity's field. For clickable views it also keeps a private reference and installs a debounced
 * listener that forwards each click to the activity's single onClick(View). unbind must be called
 * once, after binding: it nulls the activity fields, then detaches and drops each listener
 * reference.
 */
package com.lc.jingdiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.widget.MyEditText;
import com.lc.jingdiao.widget.MyTextView;

public class PersonalDataActivity_ViewBinding implements Unbinder {

  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private PersonalDataActivity target;

  /**
   * These references are kept only so unbind can remove the click listeners; the activity's own
   * fields are cleared separately.
   */
  private View tvBirthdayView;
  private View tvChooseCityView;
  private View tvTeamView;
  private View ivImgView;
  private View ivWomanView;
  private View ivManView;
  private View tvRenzView;
  private View tvSaveView;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    // The window's decor view is the search root, so every required id must be somewhere in the
    // activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", MyEditText.class);
    // A required lookup throws when the id is absent, so a layout missing any of these views fails
    // here at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onClick'");
    target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", MyTextView.class);
    tvBirthdayView = view;
    // Every listener calls the same target.onClick, which must tell the sources apart by view id.
    // The debouncing base class drops clicks that arrive while one is already being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_city, "field 'tv_choose_city' and method 'onClick'");
    target.tv_choose_city = Utils.castView(view, R.id.tv_choose_city, "field 'tv_choose_city'", MyTextView.class);
    tvChooseCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team, "field 'tv_team' and method 'onClick'");
    target.tv_team = Utils.castView(view, R.id.tv_team, "field 'tv_team'", TextView.class);
    tvTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'onClick'");
    target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_woman, "field 'iv_woman' and method 'onClick'");
    target.iv_woman = Utils.castView(view, R.id.iv_woman, "field 'iv_woman'", ImageView.class);
    ivWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_man, "field 'iv_man' and method 'onClick'");
    target.iv_man = Utils.castView(view, R.id.iv_man, "field 'iv_man'", ImageView.class);
    ivManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renz, "field 'tv_renz' and method 'onClick'");
    target.tv_renz = Utils.castView(view, R.id.tv_renz, "field 'tv_renz'", TextView.class);
    tvRenzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_save has no matching field in the activity, so this view is neither cast nor assigned; it
    // is held here only for its listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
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
    PersonalDataActivity target = this.target;
    // A second unbind call reaches this check and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are cleared; tv_save has none.
    target.title = null;
    target.et_name = null;
    target.tv_birthday = null;
    target.tv_choose_city = null;
    target.tv_team = null;
    target.iv_img = null;
    target.iv_woman = null;
    target.iv_man = null;
    target.tv_renz = null;

    // Each anonymous listener captures target, so detaching it removes the views' hold on the
    // activity.
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvChooseCityView.setOnClickListener(null);
    tvChooseCityView = null;
    tvTeamView.setOnClickListener(null);
    tvTeamView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    ivWomanView.setOnClickListener(null);
    ivWomanView = null;
    ivManView.setOnClickListener(null);
    ivManView = null;
    tvRenzView.setOnClickListener(null);
    tvRenzView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
