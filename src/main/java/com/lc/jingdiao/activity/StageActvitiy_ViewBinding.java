/*
 * Connects StageActvitiy's @BindView fields and its onClick method to views found by id under a
 * source view, and undoes that in unbind. The constructor fills every field from source. It also
 * routes clicks on tv_stage_record and iv_back through debouncing listeners to target.onClick.
 * unbind nulls the same fields, detaches both listeners and clears target, so it may run only
 * once.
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

public class StageActvitiy_ViewBinding implements Unbinder {
  private StageActvitiy target;

  /**
   * Held only so unbind can detach the click listener. iv_back has no field on the activity, so
   * viewIvBack is its only reference here.
   */
  private View viewTvStageRecord;

  private View viewIvBack;

  @UiThread
  public StageActvitiy_ViewBinding(StageActvitiy target) {
    // This convenience form searches the whole window through its decor view, so it must be called
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StageActvitiy_ViewBinding(final StageActvitiy target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // findRequiredView throws if the id is missing, naming both the field and the method in its
    // message.
    view = Utils.findRequiredView(source, R.id.tv_stage_record, "field 'tv_stage_record' and method 'onClick'");
    target.tv_stage_record = Utils.castView(view, R.id.tv_stage_record, "field 'tv_stage_record'", TextView.class);
    viewTvStageRecord = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding the view to
    // onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mine_img_pic = Utils.findRequiredViewAsType(source, R.id.mine_img_pic, "field 'mine_img_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.iv_grade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'iv_grade'", ImageView.class);
    target.tv_indicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tv_indicator'", TextView.class);
    target.tv_indicator_left = Utils.findRequiredViewAsType(source, R.id.tv_indicator_left, "field 'tv_indicator_left'", TextView.class);
    target.tv_indicator_right = Utils.findRequiredViewAsType(source, R.id.tv_indicator_right, "field 'tv_indicator_right'", TextView.class);
    target.tv_indicator_right_number = Utils.findRequiredViewAsType(source, R.id.tv_indicator_right_number, "field 'tv_indicator_right_number'", TextView.class);
    target.indicator_seek_bar = Utils.findRequiredViewAsType(source, R.id.indicator_seek_bar, "field 'indicator_seek_bar'", IndicatorSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StageActvitiy target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tv_stage_record = null;
    target.mine_img_pic = null;
    target.tv_name = null;
    target.tv_integral = null;
    target.iv_grade = null;
    target.tv_indicator = null;
    target.tv_indicator_left = null;
    target.tv_indicator_right = null;
    target.tv_indicator_right_number = null;
    target.indicator_seek_bar = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    viewTvStageRecord.setOnClickListener(null);
    viewTvStageRecord = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
