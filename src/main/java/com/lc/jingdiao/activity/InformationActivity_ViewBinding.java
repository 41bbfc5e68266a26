/*
 * Connects InformationActivity's view fields and click handler to a layout. The constructor looks
 * up sixteen views by id, each of which must exist and have the declared type. It gives thirteen
 * ids a debounced listener that forwards to target.onClick. unbind reverses this by nulling the
 * fields and removing the listeners, and a second call throws IllegalStateException.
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
import com.lc.jingdiao.common.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class InformationActivity_ViewBinding implements Unbinder {
  /**
   * Twelve of these ids are also bound fields. tv_save is only a click target, and title, et_name,
   * et_identity and et_phone get no listener.
   */
  private static final int[] CLICKS = {R.id.iv_avatar, R.id.tv_choose_certificate, R.id.tv_choose_birthday, R.id.tv_age,
      R.id.tv_address, R.id.iv_man, R.id.iv_woman, R.id.tv_team, R.id.tv_save,
      R.id.iv_id_card, R.id.iv_passport, R.id.iv_identity_pic_z, R.id.iv_identity_pic_f};

  private InformationActivity target;

  /**
   * Holds each view that was given a listener so unbind can remove it; otherwise the listeners and
   * their reference to the target would outlive unbind.
   */
  private final List<View> clickViews = new ArrayList<>();

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw; the quoted text names the
    // field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_choose_certificate = Utils.findRequiredViewAsType(source, R.id.tv_choose_certificate, "field 'tv_choose_certificate'", TextView.class);
    target.et_identity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'et_identity'", EditText.class);
    target.iv_man = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'iv_man'", ImageView.class);
    target.iv_woman = Utils.findRequiredViewAsType(source, R.id.iv_woman, "field 'iv_woman'", ImageView.class);
    target.tv_choose_birthday = Utils.findRequiredViewAsType(source, R.id.tv_choose_birthday, "field 'tv_choose_birthday'", TextView.class);
    // et_phone is bound as a TextView, so the field's declared type must accept a TextView.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_team = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tv_team'", TextView.class);
    target.iv_id_card = Utils.findRequiredViewAsType(source, R.id.iv_id_card, "field 'iv_id_card'", ImageView.class);
    target.iv_passport = Utils.findRequiredViewAsType(source, R.id.iv_passport, "field 'iv_passport'", ImageView.class);
    target.iv_identity_pic_z = Utils.findRequiredViewAsType(source, R.id.iv_identity_pic_z, "field 'iv_identity_pic_z'", ImageView.class);
    target.iv_identity_pic_f = Utils.findRequiredViewAsType(source, R.id.iv_identity_pic_f, "field 'iv_identity_pic_f'", ImageView.class);
    for (int id : CLICKS) {
      View view = Utils.findRequiredView(source, id, "method 'onClick'");
      clickViews.add(view);
      // The debouncing listener makes a quick double tap reach onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.iv_avatar = null;
    target.et_name = null;
    target.tv_choose_certificate = null;
    target.et_identity = null;
    target.iv_man = null;
    target.iv_woman = null;
    target.tv_choose_birthday = null;
    target.et_phone = null;
    target.tv_address = null;
    target.tv_age = null;
    target.tv_team = null;
    target.iv_id_card = null;
    target.iv_passport = null;
    target.iv_identity_pic_z = null;
    target.iv_identity_pic_f = null;

    // Removing the listeners drops the references they hold to the target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }
}
