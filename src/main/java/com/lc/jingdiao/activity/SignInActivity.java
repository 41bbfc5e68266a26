/*
 * Shows a sign-in screen: the user's avatar, name, points and member-level badge, a progress bar
 * toward the next level's point threshold, a two-column table of levels and required points, and a
 * sign-in button. initData fills and binds the table, then starts two independent requests:
 * setData loads the profile and drives the badge and progress bar, and loadSignInfo loads this
 * month's sign-in count and today's status. The status is kept in type, and onClick reads it to
 * allow or block request. After a successful sign-in, request sets the button to its signed state
 * and then reruns both loaders so the screen picks up the new state.
 */
package com.lc.jingdiao.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;
import com.lc.jingdiao.bean.InformationBean;
import com.lc.jingdiao.bean.SignBean;
import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.okhttp.ICallBack;
import com.lc.jingdiao.okhttp.Okhttp;
import com.lc.jingdiao.okhttp.ResultEnum;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.utils.Arith;
import com.lc.jingdiao.widget.GridLayoutItemDecoration;
import com.lc.jingdiao.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Views are injected by the matching ViewBinding class, so none of the annotated fields may be
 * used before the binding has run.
 */
public class SignInActivity extends BaseActivity {

    @BindView(R.id.iv_finish)
    ImageView iv_finish;

    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.mine_img_pic)
    ImageView mine_img_pic;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_allcode)
    TextView tv_allcode;
    @BindView(R.id.iv_sign)
    ImageView iv_sign;
    @BindView(R.id.iv_grade)
    ImageView iv_grade;
    @BindView(R.id.tv_sign_num)
    TextView tv_sign_num;

    @BindView(R.id.tv_indicator)
    TextView tv_indicator;
    @BindView(R.id.tv_indicator_left)
    TextView tv_indicator_left;
    @BindView(R.id.tv_indicator_right)
    TextView tv_indicator_right;
    @BindView(R.id.tv_indicator_right_number)
    TextView tv_indicator_right_number;
    @BindView(R.id.indicator_seek_bar)
    IndicatorSeekBar indicator_seek_bar;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Flat list of cells read row by row in the two-column grid: a header pair first, then one
     * level label and its required points for each row.
     */
    private CommonAdapter<String> adapter;
    /**
     * Filled only by setList; a second call would append the rows again.
     */
    private List<String> list = new ArrayList<>();

    /**
     * Today's sign-in status from loadSignInfo; "0" makes the button active and is the only value
     * that lets onClick send request. It stays null until the first response arrives.
     */
    private String type;
    /**
     * Point threshold for the next level, chosen from the grade in setData and used as the
     * denominator of the progress bar, e.g. grade "2" gives 500.
     */
    private int allcode;
    /**
     * Count of sign-ins this month, shown as received in tv_sign_num.
     */
    private String num;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sign_in);
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        //禁止滑动展开
        indicator_seek_bar.setEnabled(false);
        indicator_seek_bar.setFocusable(false);
        indicator_seek_bar.setClickable(false);
        recyclerview.setFocusable(false);


        // The list is filled before the adapter is created, so the first layout already shows
        // every row.
        setList();
        recyclerview.setLayoutManager(new GridLayoutManager(context, 2));
        // Cells at positions 0 and 1 form the header row and get the grey background; every other
        // cell gets the white one.
        adapter = new CommonAdapter<String>(context, R.layout.item_stage, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_item_stage, s);
                if (position == 0 || position ==1){
                    holder.setBackgroundColor(R.id.tv_item_stage, getResources().getColor(R.color.Cr_F6F6F6));
                }else {
                    holder.setBackgroundColor(R.id.tv_item_stage, getResources().getColor(R.color.color_FFFFFF));
                }
            }
        };
        recyclerview.setAdapter(adapter);
        // Adds divider lines between the grid cells using the given drawable and dimension.
        recyclerview.addItemDecoration(new GridLayoutItemDecoration(context,R.drawable.item_divider_02,R.dimen.txt_size));


        // Both loaders run in parallel, and either callback may return first; they write to
        // different views, except that request later refreshes tv_sign as well.
        setData();


        loadSignInfo();//签到天数

    }

    /**
     * POSTs an empty map to NC.SIGNINFO, stores type and num from the SignBean, and restyles the
     * sign button to match the status. It is also called again after a successful sign-in.
     */
    private void loadSignInfo() {
        String url = NC.SIGNINFO;
        Okhttp.getInstance().requestPostMap(url,SignBean.class, new HashMap<String, String>(), new ICallBack() {
            @Override
            public void onSuccess(Object object) {
                SignBean signBean = (SignBean) object;
                type = signBean.getType();
                num = signBean.getNum();
                tv_sign_num.setText("本月已签到"+num+"天");
                // Status "0" shows an active sign button with white text; any other value shows
                // the grey signed style.
                if (type.equals("0")) {
                    tv_sign.setText("签到");
                    tv_sign.setBackground(getResources().getDrawable(R.drawable.bg_authen));
                    tv_sign.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_sign.setText("已签到");
                    tv_sign.setBackground(getResources().getDrawable(R.drawable.bg_hui_authen));
                    tv_sign.setTextColor(getResources().getColor(R.color.Cr_333333));
                }
            }

            @Override
            public void onFail(ResultEnum resultEnum, int code, String msg, Object object) {
                // On failure only the server message is shown, and the button keeps whatever state
                // it had.
                ToastUtil.showLong(context, msg);
            }
        });


    }

    /**
     * 请求数据 头像、名称、积分、等级
     */
    private void setData() {

        // This request is a GET to NC.IP plus NC.INFORMATION, while the two POSTs use their NC
        // constant as given.
        String url = NC.IP + NC.INFORMATION;
        Okhttp.getInstance().requestGet(url, InformationBean.class, new HashMap<String, String>(), new ICallBack() {
            @Override
            public void onSuccess(Object object) {
                InformationBean success = (InformationBean) object;

                // Loads the avatar into a circle crop and shows the placeholder icon if loading
                // fails.
                Glide.with(context)
                        .load(success.getData().getTx_pic())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                .error(R.mipmap.icon_zhanwei))
                        .into(mine_img_pic);
                tv_name.setText(success.getData().getUser_name());
                tv_allcode.setText("积分："+success.getData().getAllcode());
                //会员等级

                if (success.getData().getGrade().equals("0")) {
                    iv_grade.setVisibility(View.GONE);
                    allcode = 50;
                } else if (success.getData().getGrade().equals("1")) {
                    allcode = 100;
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ji_one));
                } else if (success.getData().getGrade().equals("2")) {
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ji_two));
                    allcode = 500;
                } else if (success.getData().getGrade().equals("3")) {
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ji_three));
                    allcode = 1000;
                } else if (success.getData().getGrade().equals("4")) {
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ji_four));
                    allcode = 1500;
                } else if (success.getData().getGrade().equals("5")) {
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ji__five));
                    allcode = 2000;
                } else if (success.getData().getGrade().equals("6")) {
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ji_six));
                    allcode = 3000;
                } else if (success.getData().getGrade().equals("7")) {
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ji_seven));
                    allcode = 4000;
                } else if (success.getData().getGrade().equals("8")) {
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ji_eight));
                    allcode = 5000;
                } else if (success.getData().getGrade().equals("9")) {
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ji_nice));
                }

                //指示器
                if (Integer.valueOf(success.getData().getGrade()) >= 6) {
                    tv_indicator_left.setVisibility(View.GONE);
                    tv_indicator_right.setVisibility(View.GONE);
                    tv_indicator_right_number.setText(""+success.getData().getAllcode());
                }else {
                    tv_indicator_left.setText("" + success.getData().getLevel() + "级");
                    // The right label is the current level plus one, e.g. level 3 shows "4级".
                    tv_indicator_right.setText("" + (Integer.valueOf(success.getData().getLevel()) + 1) + "级");
                    tv_indicator_right_number.setText("" + success.getData().getAllcode() + "/" + allcode);
                    //进度条
                    try {
                        // Divides the points by the threshold with Arith.div at scale 2,
                        // multiplies by 100 with mulInt, and sets the result as the seek bar's
                        // progress.
                        int num = Arith.mulInt(Arith.div(success.getData().getAllcode(), allcode, 2), 100.0);
                        indicator_seek_bar.setProgress(num);
                        Log.e("============", "" + num);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }



                //指示器的布局
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_indicator.getLayoutParams();
                // Each profile response registers a new listener that replaces the old one. It
                // keeps the floating point label above the thumb by using indicatorX as its left
                // margin.
                indicator_seek_bar.setOnSeekBarChangeListener(new IndicatorSeekBar.OnIndicatorSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, float indicatorX) {
                        tv_indicator.setText("" + success.getData().getAllcode());
                        params.leftMargin = (int) indicatorX;
                        tv_indicator.setLayoutParams(params);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });



            }

            @Override
            public void onFail(ResultEnum resultEnum, int code, String msg, Object object) {
                ToastUtil.showLong(context, msg);
            }
        });
    }

    //   会员等级  所需积分
    public void setList() {
        // Header cells, which initData's adapter gives a grey background because they sit at
        // positions 0 and 1.
        list.add("会员等级");
        list.add("所需积分");


        // Each label is followed by its points value, so in two columns every row pairs a level
        // with its requirement.
        list.add("1级");
        list.add("50");
        list.add("2级");
        list.add("100");
        list.add("3级");
        list.add("500");
        list.add("4级");
        list.add("1000");
        list.add("5级");
        list.add("1500");
        list.add("6级");
        list.add("2000");
        list.add("7级");
        list.add("3000");
        list.add("8级");
        list.add("4000");
        list.add("9级");
        list.add("5000");


    }

    /**
     * The back icon closes the screen. The sign button sends request only when type equals "0", so
     * a tap before loadSignInfo returns, or after today's sign-in, does nothing. The
     * constant-first equals avoids a null type.
     */
    @OnClick({R.id.iv_finish, R.id.tv_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_sign:
                if ("0".equals(type)) {
                    request();
                }
                break;
        }
    }

    /**
     * 签到 request
     */
    private void request() {
        // POSTs an empty map to NC.SIGN. On success it shows the signed style at once, then
        // reloads the sign info and profile so the count, points and progress are fetched again,
        // and toasts the server's message.
        String url = NC.SIGN;
        Okhttp.getInstance().requestPostMap(url, SuccessBean.class, new HashMap<String, String>(), new ICallBack() {
            @Override
            public void onSuccess(Object object) {
                SuccessBean successBean=(SuccessBean)object;
                tv_sign.setBackground(getResources().getDrawable(R.drawable.bg_hui_authen));
                tv_sign.setText("已签到");
                tv_sign.setTextColor(getResources().getColor(R.color.Cr_333333));


                // This reload sets type from the server, which blocks further taps if the response
                // marks today as signed.
                loadSignInfo();
                setData();
                ToastUtil.showLong(context, successBean.getMsg());
            }

            @Override
            public void onFail(ResultEnum resultEnum, int code, String msg, Object object) {
                ToastUtil.showLong(context, msg);
            }
        });
    }


}
