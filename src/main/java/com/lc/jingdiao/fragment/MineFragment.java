/*
 * Shows the user's profile header and sends taps on the profile page to other screens. On every
 * resume it reads the stored "phone" value: an empty one resets the header to logged-out texts and
 * a placeholder avatar, otherwise it reads uid and token and calls setData to fetch the user's
 * record. The fetch callback fills in the name, avatar, number, points and the two badge images,
 * and saves rz_state, which onClick reads later. Most taps go to LoginActivity while the stored
 * phone is empty and to their own screen otherwise. A failure with code 300 clears the stored
 * login values, so the next check sees a logged-out user.
 */
package com.lc.jingdiao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lc.jingdiao.BaseFragment;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.activity.AnswerActivity;
import com.lc.jingdiao.activity.CollectionActivity;
import com.lc.jingdiao.activity.EventstoSignUpActivity;
import com.lc.jingdiao.activity.InformationActivity;
import com.lc.jingdiao.activity.LoginActivity;
import com.lc.jingdiao.activity.MemberCenterActvity;
import com.lc.jingdiao.activity.PersonalDataActivity;
import com.lc.jingdiao.activity.SettingActivity;
import com.lc.jingdiao.activity.SignInActivity;
import com.lc.jingdiao.activity.StageActvitiy;
import com.lc.jingdiao.bean.InformationBean;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.okhttp.ICallBack;
import com.lc.jingdiao.okhttp.Okhttp;
import com.lc.jingdiao.okhttp.ResultEnum;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.widget.CommonWebviewActivity;

import java.util.HashMap;

/**
 * Views are injected by ButterKnife through MineFragment_ViewBinding, so they are only valid
 * between bind and unbind.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_no_login)
    TextView tv_no_login;
    @BindView(R.id.mine_img_pic)
    ImageView mine_img_pic;
    @BindView(R.id.tv_type_txt)
    TextView tv_type_txt;
    @BindView(R.id.fillin_tv)
    TextView fillin_tv;
    @BindView(R.id.iv_level)
    ImageView iv_level;
    @BindView(R.id.tv_user_number)
    TextView tv_user_number;
    @BindView(R.id.iv_dan)
    ImageView iv_dan;

    /**
     * Holds "1" when onResume found no stored phone and "2" when it found one; it is sent as the
     * isLogin parameter of the mall URL.
     */
    private String isLogin;
    /**
     * Read from storage only in the logged-in branch of onResume and used only to build the mall
     * URL in onClick.
     */
    private String uid;
    private String token;
    private String user_number;
    private String msgType;

    /**
     * Starts at "0", so fillin_tv opens the information form until a successful fetch stores the
     * server's value here.
     */
    private String rz_state = "0";

    /**
     * Returning null leaves the fragment without a presenter; all network work happens directly in
     * setData.
     */
    @Override
    protected BasePresenter genPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int bindView() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onResume() {
        // Runs each time the fragment becomes visible again, so a login or logout done on another
        // screen shows up as soon as the user returns here.
        super.onResume();
        // A stored phone equal to "" counts as logged out; because "" is also the default, a
        // missing key counts the same way.
        if (SPUtils.get(getContext(), "phone", "").equals("")) {
            tv_no_login.setText("登录");
            tv_type_txt.setText("认证钓鱼协会会员身份，尊享权益");
            fillin_tv.setText("认证信息");
            tv_user_number.setText("登录-认证 尊享会员服务");
            iv_level.setVisibility(View.GONE);
            iv_dan.setVisibility(View.GONE);
            // The logged-out placeholder is loaded without the circle crop that the fetched avatar
            // gets.
            Glide.with(getContext()).load(R.mipmap.icon_zhanwei).into(mine_img_pic);
            isLogin = "1";
        } else {
            isLogin = "2";
            uid = (String) SPUtils.get(getContext(), "uid", "");
            token = (String) SPUtils.get(getContext(), "token", "");

            // iv_dan is shown at once, but iv_level stays hidden until the fetch succeeds and
            // makes it visible.
            iv_dan.setVisibility(View.VISIBLE);
            setData();
        }
    }

    /**
     * Sends a GET with an empty parameter map and asks for the reply parsed as InformationBean;
     * both callbacks work on views, so each one first checks that the fragment is still attached.
     */
    private void setData() {
        HashMap<String, Object> map = new HashMap<>();
        Okhttp.getInstance()
                .requestGet(NC.IP + NC.INFORMATION, InformationBean.class,
                        map, new ICallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                // The reply can arrive after the fragment has been detached;
                                // getContext would then return null and getResources would throw,
                                // so the callback stops here.
                                if (!isAdded()) {
                                    return;
                                }
                                InformationBean informationBean = (InformationBean) o;
                                tv_no_login.setText(informationBean.getData().getUser_name());
                                Glide.with(getContext())
                                        .load(informationBean.getData().getTx_pic())
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.icon_zhanwei).error(R.mipmap.icon_zhanwei))
                                        .into(mine_img_pic);
                                msgType = informationBean.getData().getType();
                                user_number = informationBean.getData().getUser_number();
                                // A rz_state of "0" keeps the prompt texts. Any other value stores
                                // type "1" and shows the user number, the points from getAllcode,
                                // and the upgrade label on fillin_tv.
                                if (informationBean.getData().getRz_state().equals("0")) {
                                    tv_user_number.setText("距离尊享权益还差一步");
                                    tv_type_txt.setText("认证钓鱼协会会员身份，尊享权益");
                                    fillin_tv.setText("认证信息");
                                } else {
                                    // A later failure with code 300 in onFail sets this stored
                                    // "type" back to "".
                                    SPUtils.put(getContext(), "type", "1");
                                    tv_user_number.setText(informationBean.getData().getUser_number());
                                    tv_type_txt.setText("积分：" + informationBean.getData().getAllcode() + "分");
                                    fillin_tv.setText("去升级");
                                }
                                // Saved so that a tap on fillin_tv can choose between the
                                // information form and the sign-in screen.
                                rz_state = informationBean.getData().getRz_state();
                                iv_level.setVisibility(View.VISIBLE);
                                // Level strings "1" to "8" each pick their own icon; any other
                                // string, "9" included, falls through to icon_level_nine. For
                                // example, level "3" shows icon_level_three.
                                if (informationBean.getData().getLevel().equals("1")) {
                                    iv_level.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dengji));
                                } else if (informationBean.getData().getLevel().equals("2")) {
                                    iv_level.setImageDrawable(getResources().getDrawable(R.mipmap.icon_level_two));
                                } else if (informationBean.getData().getLevel().equals("3")) {
                                    iv_level.setImageDrawable(getResources().getDrawable(R.mipmap.icon_level_three));
                                } else if (informationBean.getData().getLevel().equals("4")) {
                                    iv_level.setImageDrawable(getResources().getDrawable(R.mipmap.icon_level_four));
                                } else if (informationBean.getData().getLevel().equals("5")) {
                                    iv_level.setImageDrawable(getResources().getDrawable(R.mipmap.icon_level_five));
                                } else if (informationBean.getData().getLevel().equals("6")) {
                                    iv_level.setImageDrawable(getResources().getDrawable(R.mipmap.icon_level_six));
                                } else if (informationBean.getData().getLevel().equals("7")) {
                                    iv_level.setImageDrawable(getResources().getDrawable(R.mipmap.icon_level_seven));
                                } else if (informationBean.getData().getLevel().equals("8")) {
                                    iv_level.setImageDrawable(getResources().getDrawable(R.mipmap.icon_level_eight));
                                } else {
                                    iv_level.setImageDrawable(getResources().getDrawable(R.mipmap.icon_level_nine));
                                }

                                // Grade is matched from "0" to "8"; any value outside that range
                                // gets icon_small_nine. For example, grade "0" shows
                                // icon_small_one.
                                if (informationBean.getData().getGrade().equals("0")) {
                                    iv_dan.setImageDrawable(getResources().getDrawable(R.mipmap.icon_small_one));
                                } else if (informationBean.getData().getGrade().equals("1")) {
                                    iv_dan.setImageDrawable(getResources().getDrawable(R.mipmap.icon_small_two));
                                } else if (informationBean.getData().getGrade().equals("2")) {
                                    iv_dan.setImageDrawable(getResources().getDrawable(R.mipmap.icon_small_three));
                                } else if (informationBean.getData().getGrade().equals("3")) {
                                    iv_dan.setImageDrawable(getResources().getDrawable(R.mipmap.icon_small_four));
                                } else if (informationBean.getData().getGrade().equals("4")) {
                                    iv_dan.setImageDrawable(getResources().getDrawable(R.mipmap.icon_sign_five));
                                } else if (informationBean.getData().getGrade().equals("5")) {
                                    iv_dan.setImageDrawable(getResources().getDrawable(R.mipmap.icon_small_six));
                                } else if (informationBean.getData().getGrade().equals("6")) {
                                    iv_dan.setImageDrawable(getResources().getDrawable(R.mipmap.icon_small_seven));
                                } else if (informationBean.getData().getGrade().equals("7")) {
                                    iv_dan.setImageDrawable(getResources().getDrawable(R.mipmap.icon_small_seven));
                                } else if (informationBean.getData().getGrade().equals("8")) {
                                    iv_dan.setImageDrawable(getResources().getDrawable(R.mipmap.icon_small_eight));
                                } else {
                                    iv_dan.setImageDrawable(getResources().getDrawable(R.mipmap.icon_small_nine));
                                }
                            }

                            @Override
                            public void onFail(ResultEnum resultEnum, int i, String s, Object o) {
                                if (!isAdded()) {
                                    return;
                                }
                                // Code 300 clears the stored phone, user_name, token, uid and
                                // type. The header is not reset here; the next onResume or tap
                                // reads the empty phone and treats the user as logged out.
                                if (i == 300) {
                                    SPUtils.put(getContext(), "phone", "");
                                    SPUtils.put(getContext(), "user_name", "");
                                    SPUtils.put(getContext(), "token", "");
                                    SPUtils.put(getContext(), "uid", "");
                                    SPUtils.put(getContext(), "type", "");
                                }
                                ToastUtil.showLong(getContext(), s);
                            }
                        });
    }

    @Override
    @OnClick({R.id.tv_no_login, R.id.mine_img_pic, R.id.ll_sign_in, R.id.ll_answer, R.id.ll_sign_up, R.id.ll_collection, R.id.rl_information, R.id.ll_stage,
            R.id.ll_mine_setting, R.id.ll_member_center, R.id.ll_mall, R.id.fillin_tv, R.id.tv_type_txt})
    public void onClick(View view) {
        // Every case except answer, settings and mall checks the stored phone at tap time, so a
        // logout elsewhere takes effect without waiting for onResume.
        switch (view.getId()) {
            case R.id.tv_no_login:
                // When logged in, tapping the name does nothing; it only leads to login.
                if (SPUtils.get(getContext(), "phone", "").equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.ll_sign_in:
                if (SPUtils.get(getContext(), "phone", "").equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), SignInActivity.class));
                }
                break;
            // Opens without any login check, as do the settings and mall cases.
            case R.id.ll_answer:
                startActivity(new Intent(getContext(), AnswerActivity.class));
                break;
            case R.id.ll_sign_up:
                if (SPUtils.get(getContext(), "phone", "").equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), EventstoSignUpActivity.class));
                }
                break;
            case R.id.ll_collection:
                if (SPUtils.get(getContext(), "phone", "").equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), CollectionActivity.class));
                }
                break;
            case R.id.rl_information:
                if (SPUtils.get(getContext(), "phone", "").equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    // This row opens the same SignInActivity as ll_sign_in.
                    startActivity(new Intent(getContext(), SignInActivity.class));
                }
                break;
            case R.id.ll_stage:
                if (SPUtils.get(getContext(), "phone", "").equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), StageActvitiy.class));
                }
                break;
            case R.id.ll_mine_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.ll_member_center:
                if (SPUtils.get(getContext(), "phone", "").equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), MemberCenterActvity.class));
                }
                break;
            case R.id.ll_mall:
                // Uses the uid, token and isLogin saved by the last onResume. For example, uid
                // "12", token "abc" and isLogin "2" give NC.SHOP +
                // "?userId=12&shop_token=abc&isLogin=2".
                String shopUrl = NC.SHOP + "?userId=" + uid + "&shop_token=" + token + "&isLogin=" + isLogin;
                startActivity(new Intent(getContext(), CommonWebviewActivity.class)
                        .putExtra("url", shopUrl).putExtra("flag", 4).putExtra("main", "2"));
                break;
            case R.id.fillin_tv:
                if (SPUtils.get(getContext(), "phone", "").equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    // Uses the rz_state from the last successful fetch, or the default "0". With
                    // "0" it opens InformationActivity with rzType "1"; with any other value it
                    // opens SignInActivity.
                    if (rz_state.equals("0")) {
                        startActivity(new Intent(getContext(), InformationActivity.class).putExtra("rzType", "1"));
                    } else {
                        startActivity(new Intent(getContext(), SignInActivity.class));
                    }
                }
                break;
            case R.id.mine_img_pic:
                if (SPUtils.get(getContext(), "phone", "").equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), PersonalDataActivity.class));
                }
                break;
        }
    }
}
