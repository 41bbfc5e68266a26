/*
 * Binds MemberCenterActvity's views and clicks. Ten views become plain fields, tv_member_record is
 * both a field and a click target, and iv_back is only a click target. Both clicks reach
 * target.onClick through a debounced listener. unbind nulls the eleven fields, removes both
 * listeners and throws if called again.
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

public class MemberCenterActvity_ViewBinding implements Unbinder {
  private MemberCenterActvity target;

  /**
   * Kept so unbind can remove the back listener, since iv_back has no field on the target.
   */
  private View viewIvBack;

  private View viewTvMemberRecord;

  @UiThread
  public MemberCenterActvity_ViewBinding(MemberCenterActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCenterActvity_ViewBinding(final MemberCenterActvity target, View source) {
    this.target = target;

    View view;
    target.mine_img_pic = Utils.findRequiredViewAsType(source, R.id.mine_img_pic, "field 'mine_img_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_allcode = Utils.findRequiredViewAsType(source, R.id.tv_allcode, "field 'tv_allcode'", TextView.class);
    target.indicator_seek_bar = Utils.findRequiredViewAsType(source, R.id.indicator_seek_bar, "field 'indicator_seek_bar'", IndicatorSeekBar.class);
    target.tv_indicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tv_indicator'", TextView.class);
    target.tv_indicator_left = Utils.findRequiredViewAsType(source, R.id.tv_indicator_left, "field 'tv_indicator_left'", TextView.class);
    target.tv_indicator_right = Utils.findRequiredViewAsType(source, R.id.tv_indicator_right, "field 'tv_indicator_right'", TextView.class);
    target.tv_indicator_right_number = Utils.findRequiredViewAsType(source, R.id.tv_indicator_right_number, "field 'tv_indicator_right_number'", TextView.class);
    target.iv_grade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'iv_grade'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // One lookup serves both the field and the click, so the description names both uses for the
    // error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_member_record, "field 'tv_member_record' and method 'onClick'");
    // castView checks that the found view is a TextView before assigning it.
    target.tv_member_record = Utils.castView(view, R.id.tv_member_record, "field 'tv_member_record'", TextView.class);
    viewTvMemberRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is needed here, so the untyped lookup is enough.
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
    MemberCenterActvity target = this.target;
    // target is nulled just below, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_img_pic = null;
    target.tv_name = null;
    target.tv_allcode = null;
    target.indicator_seek_bar = null;
    target.tv_indicator = null;
    target.tv_indicator_left = null;
    target.tv_indicator_right = null;
    target.tv_indicator_right_number = null;
    target.iv_grade = null;
    target.recyclerview = null;
    target.tv_member_record = null;

    // The saved references are needed because tv_member_record was nulled on the target above and
    // iv_back never had a field.
    viewTvMemberRecord.setOnClickListener(null);
    viewTvMemberRecord = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
