/*
 * Shows the signed-in user's grade screen: a fixed two-column table of grade names and required
 * points, plus the user's name, avatar, grade badge and a progress bar toward the next grade.
 * initData builds the table locally and starts one GET request through Okhttp. Everything specific
 * to the user is filled in only inside that request's success callback. The callback also picks
 * the next-grade threshold into allcode and drives the read-only seek bar and its floating value
 * label. Back and the record link are handled in onClick.
 */
package com.lc.jingdiao.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import java.util.Map;

/**
 * 段位等级的Activity
 */

public class StageActvitiy extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_stage_record)
    TextView tv_stage_record;
    @BindView(R.id.mine_img_pic)
    ImageView mine_img_pic;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.iv_grade)
    ImageView iv_grade;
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

    /**
     * The 2-column grid reads this flat list two cells per row, so even indexes are grade names
     * and odd indexes are the points shown beside them.
     */
    private List<String> list = new ArrayList<>();
    private CommonAdapter<String> adapter;
    /**
     * Points needed for the next grade, chosen from the grade string in the request callback.
     * Grade 0 gives 100 and grade 2 gives 400, matching the right-hand column of the table. Grades
     * 6 and above leave it unchanged, and their branch does not read it.
     */
    private int allcode;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_stage);
    }

    @Override
    protected void initData() {
        // The bar only reports progress, so it is disabled and made non-focusable and
        // non-clickable to keep touches from moving it.
        indicator_seek_bar.setEnabled(false);
        indicator_seek_bar.setFocusable(false);
        indicator_seek_bar.setClickable(false);
        recyclerview.setFocusable(false);
        recyclerview.setLayoutManager(new GridLayoutManager(context,2));
        // setData only starts the request and returns at once; setList fills the list
        // synchronously before the list is handed to the adapter below.
        setData();
        setList();
        adapter = new CommonAdapter<String>(context, R.layout.item_stage, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_item_stage, s);
                // Positions 0 and 1 are the header row, so they get the grey background and every
                // other cell gets white.
                if (position == 0 || position == 1) {
                    holder.setBackgroundColor(R.id.tv_item_stage, getResources().getColor(R.color.Cr_F6F6F6));
                } else {
                    holder.setBackgroundColor(R.id.tv_item_stage, getResources().getColor(R.color.color_FFFFFF));
                }
            }

        };
        recyclerview.setAdapter(adapter);
        GridLayoutItemDecoration grid = new GridLayoutItemDecoration(context, R.drawable.item_divider_02, R.dimen.txt_size);
        recyclerview.addItemDecoration(grid);
    }

    private void setData() {
        Map<String, String> map = new HashMap<>();
        // The map is empty, so the GET carries no extra parameters; onSuccess receives the
        // response already parsed as InformationBean.
        Okhttp.getInstance().requestGet(NC.IP + NC.INFORMATION, InformationBean.class, map, new ICallBack() {
            @Override
            public void onSuccess(Object object) {
                final InformationBean informationBean = (InformationBean) object;
                tv_name.setText(informationBean.getData().getUser_name());
                Glide.with(context).load(informationBean.getData().getTx_pic()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.icon_zhanwei)).into(mine_img_pic);
                // Grade arrives as a string from "0" to "9". Grade 0 hides the badge, 1 to 9
                // choose the matching badge image, and 1 to 5 also set the next threshold; for
                // example, "3" shows icon_dw_three and sets allcode to 600.
                if (informationBean.getData().getGrade().equals("0")) {
                    iv_grade.setVisibility(View.GONE);
                    allcode = 100;
                } else if (informationBean.getData().getGrade().equals("1")) {
                    allcode = 200;
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dw_one));
                } else if (informationBean.getData().getGrade().equals("2")) {
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dw_two));
                    allcode = 400;
                } else if (informationBean.getData().getGrade().equals("3")) {
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dw_three));
                    allcode = 600;
                } else if (informationBean.getData().getGrade().equals("4")) {
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dw_four));
                    allcode = 900;
                } else if (informationBean.getData().getGrade().equals("5")) {
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dw_five));
                    allcode = 1200;
                } else if (informationBean.getData().getGrade().equals("6")) {
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dw_six));
                } else if (informationBean.getData().getGrade().equals("7")) {
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dw_seven));
                } else if (informationBean.getData().getGrade().equals("8")) {
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dw_eight));
                } else if (informationBean.getData().getGrade().equals("9")) {
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dw_nine));
                }
                // From grade 6 up the table lists no numeric next threshold. The two grade labels
                // are hidden, and the right-hand number shows the server's total from getAllcode
                // instead of a fraction.
                if (Integer.valueOf(informationBean.getData().getGrade()) >= 6) {
                    tv_indicator_left.setVisibility(View.GONE);
                    tv_indicator_right.setVisibility(View.GONE);
                    tv_indicator_right_number.setText("" + informationBean.getData().getAllcode());
                } else {
                    tv_indicator_left.setText(informationBean.getData().getGrade() + "段");
                    // Integer.valueOf(...) + 1 is summed before the string is appended, so grade
                    // "2" yields "3段" rather than "21段".
                    tv_indicator_right.setText(Integer.valueOf(informationBean.getData().getGrade()) + 1 + "段");
                    // Shows current points over the threshold; for example, 150 points at grade 2
                    // reads "150/400".
                    tv_indicator_right_number.setText(informationBean.getData().getGrade_code() + "/" + allcode);
                    //进度条
                    //100-1200进度条
                    try {
                        // Progress is a percentage: 150 / 400 = 0.375 is kept to two decimals by
                        // Arith.div, then multiplied by 100 through Arith.mulInt, giving a value
                        // near 38. The checked IllegalAccessException from Arith is only logged,
                        // and the bar keeps its previous progress.
                        double div = Arith.div(informationBean.getData().getGrade_code(), allcode, 2);//除法保留两位
                        int mulInt = Arith.mulInt(div, 100.0);
                        indicator_seek_bar.setProgress(mulInt);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }


                // The cast requires tv_indicator's parent to be a RelativeLayout. The same params
                // object is reused and mutated on every progress change.
                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_indicator.getLayoutParams();

                indicator_seek_bar.setOnSeekBarChangeListener(new IndicatorSeekBar.OnIndicatorSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, float thumbX) {
                        tv_indicator.setText("" + informationBean.getData().getGrade_code());
                        // thumbX from IndicatorSeekBar becomes the label's left margin, so the
                        // point count floats above the thumb. setLayoutParams is needed for the
                        // new margin to take effect.
                        params.leftMargin = (int) thumbX;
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
                // On failure only a long toast with the server message is shown; name, badge and
                // bar keep their layout defaults.
                ToastUtil.showLong(context, msg);
            }
        });


    }

    /**
     * Appends 20 strings in name/points pairs. A second call would duplicate every row, so it runs
     * once from initData.
     */
    public void setList() {
        list.add("段位等级");
        list.add("所需积分");
        list.add("一段");
        list.add("100");
        list.add("二段");
        list.add("200");
        list.add("三段");
        list.add("400");
        list.add("四段");
        list.add("600");
        list.add("五段");
        list.add("900");
        list.add("六段");
        list.add("1200");
        list.add("七段");
        list.add(">1200 由协会认证");
        list.add("八段");
        list.add(">1200 由协会认证");
        list.add("九段");
        list.add(">1200 由协会认证");
    }

    /**
     * No presenter is used; all loading happens directly in this activity.
     */
    @Override
    protected BasePresenter genPresenter() {
        return null;
    }


    /**
     * The binding class wires both ids to this method. iv_back closes the screen, and
     * tv_stage_record opens PromotionRecordActivity on top of it.
     */
    @OnClick({R.id.iv_back, R.id.tv_stage_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_stage_record:
                startActivity(new Intent(this, PromotionRecordActivity.class));
                break;
        }
    }
}
