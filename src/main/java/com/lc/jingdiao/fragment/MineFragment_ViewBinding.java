/*
 * Wires MineFragment's annotated fields and click handler to the views of its layout, and later
 * undoes that wiring. The constructor finds each id in source, casts it, stores it in one of the
 * fragment's seven view fields, and gives thirteen views a listener that forwards to
 * target.onClick. Every view that gets a listener is also kept in a private field so that unbind
 * can remove the listener later. unbind may run only once: it clears the fragment's fields and
 * every listener, and throws if called again.
 */
package com.lc.jingdiao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private MineFragment target;

  /**
   * These fields hold only views that received a click listener; iv_level, tv_user_number and
   * iv_dan are bound as fields only, so they are not kept here.
   */
  private View tvNoLoginView;
  private View mineImgPicView;
  private View tvTypeTxtView;
  private View fillinTvView;
  private View llSignInView;
  private View llAnswerView;
  private View llSignUpView;
  private View llCollectionView;
  private View rlInformationView;
  private View llStageView;
  private View llMineSettingView;
  private View llMemberCenterView;
  private View llMallView;

  /**
   * Must run on the main thread. findRequiredView throws if an id is missing from source, and
   * castView throws if the view has another type; the description string names the field or method
   * in that error.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_no_login, "field 'tv_no_login' and method 'onClick'");
    target.tv_no_login = Utils.castView(view, R.id.tv_no_login, "field 'tv_no_login'", TextView.class);
    tvNoLoginView = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a quick double tap does not start the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_img_pic, "field 'mine_img_pic' and method 'onClick'");
    target.mine_img_pic = Utils.castView(view, R.id.mine_img_pic, "field 'mine_img_pic'", ImageView.class);
    mineImgPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_txt, "field 'tv_type_txt' and method 'onClick'");
    target.tv_type_txt = Utils.castView(view, R.id.tv_type_txt, "field 'tv_type_txt'", TextView.class);
    tvTypeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fillin_tv, "field 'fillin_tv' and method 'onClick'");
    target.fillin_tv = Utils.castView(view, R.id.fillin_tv, "field 'fillin_tv'", TextView.class);
    fillinTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click binding are found and cast in one call.
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.tv_user_number = Utils.findRequiredViewAsType(source, R.id.tv_user_number, "field 'tv_user_number'", TextView.class);
    target.iv_dan = Utils.findRequiredViewAsType(source, R.id.iv_dan, "field 'iv_dan'", ImageView.class);
    // These rows are bound for clicks only; the fragment has no field for them and reads them by
    // id in onClick.
    view = Utils.findRequiredView(source, R.id.ll_sign_in, "method 'onClick'");
    llSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_answer, "method 'onClick'");
    llAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_up, "method 'onClick'");
    llSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onClick'");
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_information, "method 'onClick'");
    rlInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stage, "method 'onClick'");
    llStageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_setting, "method 'onClick'");
    llMineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member_center, "method 'onClick'");
    llMemberCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mall, "method 'onClick'");
    llMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so the bindings are actually cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and fails instead of dereferencing the cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the view tree once the views are
    // unbound.
    target.tv_no_login = null;
    target.mine_img_pic = null;
    target.tv_type_txt = null;
    target.fillin_tv = null;
    target.iv_level = null;
    target.tv_user_number = null;
    target.iv_dan = null;

    // Each listener holds a reference to target, so it is removed before the view reference is
    // dropped; otherwise the views would keep the fragment reachable.
    tvNoLoginView.setOnClickListener(null);
    tvNoLoginView = null;
    mineImgPicView.setOnClickListener(null);
    mineImgPicView = null;
    tvTypeTxtView.setOnClickListener(null);
    tvTypeTxtView = null;
    fillinTvView.setOnClickListener(null);
    fillinTvView = null;
    llSignInView.setOnClickListener(null);
    llSignInView = null;
    llAnswerView.setOnClickListener(null);
    llAnswerView = null;
    llSignUpView.setOnClickListener(null);
    llSignUpView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    rlInformationView.setOnClickListener(null);
    rlInformationView = null;
    llStageView.setOnClickListener(null);
    llStageView = null;
    llMineSettingView.setOnClickListener(null);
    llMineSettingView = null;
    llMemberCenterView.setOnClickListener(null);
    llMemberCenterView = null;
    llMallView.setOnClickListener(null);
    llMallView = null;
  }
}
