/*
 * Shows the user's member profile: name, avatar, available points, grade badge and a progress bar
 * toward the next threshold, above a fixed two-column table of grade thresholds. initData makes
 * the seek bar display-only, starts the asynchronous info request, fills the table list and
 * attaches the grid adapter. The network callback later fills the header views, chooses the
 * threshold from the grade, sets the bar's progress and only then registers the bar's change
 * listener. A failed request just shows the server message in a toast.
 */
package com.lc.jingdiao.activity;

import android.content.Intent;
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

public class MemberCenterActvity extends BaseActivity {
    @BindView(R.id.mine_img_pic)
    ImageView mine_img_pic;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_allcode)
    TextView tv_allcode;
    @BindView(R.id.indicator_seek_bar)
    IndicatorSeekBar indicator_seek_bar;
    @BindView(R.id.tv_indicator)
    TextView tv_indicator;
    @BindView(R.id.tv_indicator_left)
    TextView tv_indicator_left;
    @BindView(R.id.tv_indicator_right)
    TextView tv_indicator_right;
    @BindView(R.id.tv_indicator_right_number)
    TextView tv_indicator_right_number;
    @BindView(R.id.iv_grade)
    ImageView iv_grade;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_member_record)
    TextView tv_member_record;
    /**
     * Flat cells read row by row in the two-column grid: each even index is a grade label, the odd
     * index after it its points, and indices 0 and 1 form the header row.
     */
    private List<String> list = new ArrayList<>();
    private CommonAdapter<String> adapter;
    // points required to reach the next grade
    private int allcode;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_member_center);
    }

    @Override
    protected void initData() {
        // Progress only ever comes from setProgress in setData's callback; the user cannot drag
        // the bar.
        indicator_seek_bar.setEnabled(false);
        indicator_seek_bar.setFocusable(false);
        indicator_seek_bar.setClickable(false);
        recyclerview.setFocusable(false);
        // setData returns before its response arrives, while setList fills list synchronously, so
        // the table is complete before the adapter is built.
        setData();
        setList();
        recyclerview.setLayoutManager(new GridLayoutManager(context,2));
        adapter = new CommonAdapter<String>(context, R.layout.item_stage, list) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.tv_item_stage,item);
                // Positions 0 and 1 are the header row and get the grey background; all other
                // cells get the FFFFFF colour.
                if (position==0||position==1){
                    holder.setBackgroundColor(R.id.tv_item_stage,getResources().getColor(R.color.Cr_F6F6F6));
                }else {
                    holder.setBackgroundColor(R.id.tv_item_stage,getResources().getColor(R.color.color_FFFFFF));
                }
            }
        };
        recyclerview.setAdapter(adapter);
        recyclerview.addItemDecoration(new GridLayoutItemDecoration(context,R.drawable.item_divider_02, R.dimen.txt_size));
    }

    private void setData(){
        // Sent with an empty parameter map; the response reaches onSuccess as an InformationBean.
        Okhttp.getInstance().requestGet(NC.IP + NC.INFORMATION, InformationBean.class, new HashMap(), new ICallBack() {
            @Override
            public void onSuccess(Object objectData) {
                final InformationBean data = (InformationBean) objectData;
                tv_name.setText(data.getData().getUser_name());
                Glide.with(context).load(data.getData().getTx_pic()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.icon_zhanwei)).into(mine_img_pic);
                tv_allcode.setText("可用积分："+data.getData().getAllcode());
                // Each grade string "0" to "9" picks a badge and a threshold, e.g. grade "2" shows
                // the two badge and sets 500; grade "0" hides the badge instead. A string matching
                // no branch leaves both the badge and allcode as they were.
                if (data.getData().getGrade().equals("0")){
                    iv_grade.setVisibility(View.GONE);
                    allcode = 50;
                }else if (data.getData().getGrade().equals("1")){
                    allcode = 100;
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ji_one));
                }else if (data.getData().getGrade().equals("2")){
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ji_two));
                    allcode = 500;
                }else if (data.getData().getGrade().equals("3")){
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ji_three));
                    allcode = 1000;
                }else if (data.getData().getGrade().equals("4")){
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ji_four));
                    allcode = 1500;
                }else if (data.getData().getGrade().equals("5")){
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ji__five));
                    allcode = 2000;
                }else if (data.getData().getGrade().equals("6")){
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ji_six));
                    allcode = 3000;
                }else if (data.getData().getGrade().equals("7")){
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ji_seven));
                    allcode = 4000;
                }else if (data.getData().getGrade().equals("8")){
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ji_eight));
                    allcode = 5000;
                }else if (data.getData().getGrade().equals("9")){
                    iv_grade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ji_nice));
                    allcode = 5000;
                }
                // From grade 6 up, the level labels are hidden, only the raw points are shown and
                // no progress is set.
                if (Integer.valueOf(data.getData().getGrade())>=6){
                    tv_indicator_left.setVisibility(View.GONE);
                    tv_indicator_right.setVisibility(View.GONE);
                    tv_indicator_right_number.setText(data.getData().getAllcode()+"");
                }else {
                    // The labels come from getLevel, not getGrade: level "3" gives "3级" on the
                    // left and "4级" on the right.
                    tv_indicator_left.setText(data.getData().getLevel()+"级");
                    tv_indicator_right.setText((Integer.valueOf(data.getData().getLevel())+1)+"级");
                    // Shown as points over threshold, e.g. "250/500".
                    tv_indicator_right_number.setText(data.getData().getAllcode()+"/"+allcode);
                    try {
                        // The quotient from Arith.div with third argument 2 is multiplied by 100.0
                        // through Arith.mulInt and becomes the progress; if either call throws
                        // IllegalAccessException, the progress stays unset.
                        double n = Arith.div(data.getData().getAllcode(),allcode,2);
                        int percent = Arith.mulInt(n, 100.0);
                        indicator_seek_bar.setProgress(percent);
                        Log.e("============",""+percent);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                // Taken once and changed in place on each progress change; the cast requires
                // tv_indicator's parent to be a RelativeLayout.
                final RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) tv_indicator.getLayoutParams();
                indicator_seek_bar.setOnSeekBarChangeListener(new IndicatorSeekBar.OnIndicatorSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, float indicatorX) {
                        // The label always shows the total points, whatever the progress value.
                        tv_indicator.setText(data.getData().getAllcode()+"");
                        // The callback's indicatorX value is used directly as the indicator's left
                        // margin.
                        p.leftMargin = (int)indicatorX;
                        tv_indicator.setLayoutParams(p);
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
            public void onFail(ResultEnum resultEnum, int errorCode, String msg, Object objectData) {
                ToastUtil.showLong(context, msg);
            }
        });
    }

    /**
     * Twenty entries make ten grid rows; this table is static text, kept separately from the
     * thresholds setData assigns.
     */
    public void setList(){
        list.add("会员等级");
        list.add("所需积分");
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
    @Override
    protected BasePresenter genPresenter() {
        // No presenter is used; all data comes straight from the Okhttp call in setData.
        return null;
    }

    @OnClick({R.id.iv_back, R.id.tv_member_record})
    public void onClick(View view) {
        // The second case has no break, but it is the last case, so nothing else runs after it.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_member_record:
                startActivity(new Intent(this,LevelRecordActivity.class));
        }
    }
}
