/*
 * Finds the title bar and promotion list in a PromotionRecordActivity's view tree and assigns them
 * to its fields; unbind clears both fields and may be called only once.
 */
package com.lc.jingdiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;
import com.lc.jingdiao.common.TitleBar;

public class PromotionRecordActivity_ViewBinding implements Unbinder {

  private PromotionRecordActivity target;

  @UiThread
  public PromotionRecordActivity_ViewBinding(PromotionRecordActivity target) {
    // The search starts from the window's decor view, so both ids must be present in the
    // activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionRecordActivity_ViewBinding(PromotionRecordActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.rv_promotion_record = Utils.findRequiredViewAsType(source, R.id.rv_promotion_record, "field 'rv_promotion_record'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionRecordActivity target = this.target;
    // The first call nulls target, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rv_promotion_record = null;
  }
}
