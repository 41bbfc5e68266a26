/*
 * Edits the user's profile. initData first builds three-level region lists from the bundled
 * demo.json asset. It then fetches the current profile with a GET and fills the form. Clicks on
 * the birthday, region, avatar and sex views open pickers or change local state, and a picked
 * avatar is compressed with Luban and held as Base64 in img. tv_save sends all fields in one POST
 * and closes the screen on success.
 */
package com.lc.jingdiao.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.bean.InformationBean;
import com.lc.jingdiao.bean.JsonBean;
import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.okhttp.ICallBack;
import com.lc.jingdiao.okhttp.Okhttp;
import com.lc.jingdiao.okhttp.ResultEnum;
import com.lc.jingdiao.presentation.util.GetJsonDataUtil;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.utils.Base64Utils;
import com.lc.jingdiao.utils.LoadingViewUtil;
import com.lc.jingdiao.widget.GlidePickLoader;
import com.lc.jingdiao.widget.MyEditText;
import com.lc.jingdiao.widget.MyTextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人资料：头像、昵称、性别、生日、所在地、赛事代表地
 */
public class PersonalDataActivity extends BaseActivity {

    TitleBar title;
    MyEditText et_name;
    MyTextView tv_birthday;
    MyTextView tv_choose_city;
    TextView tv_team;
    ImageView iv_img;
    ImageView iv_woman;
    ImageView iv_man;
    TextView tv_renz;

    /**
     * Province list parsed from demo.json. Index i here matches index i in options2Items and
     * options3Items.
     */
    private List<JsonBean> options1Items;
    /**
     * options2Items.get(i) holds the city names of province i, in the order of its cityList.
     */
    private List<List<String>> options2Items = new ArrayList<>();
    /**
     * options3Items.get(i).get(j) holds the area names of city j in province i.
     */
    private List<List<List<String>>> options3Items = new ArrayList<>();
    /**
     * The sex code that is sent is "1" for man and "0" for woman. It stays "1" until the profile
     * loads or the user taps an icon.
     */
    private String sex = "1";
    //新选的头像（Base64），未选时不提交
    private String img;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_personal_data);
    }

    @Override
    protected void initData() {
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("个人资料");
        title.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initJsonData();
        setData();
    }

    private void setData() {
        // Asynchronous, so the form keeps its layout defaults until the response arrives. On
        // failure the message is shown and the fields stay unfilled.
        Okhttp.getInstance().requestGet(NC.IP + NC.INFORMATION, InformationBean.class, new HashMap(), new ICallBack<InformationBean>() {
            @Override
            public void onSuccess(InformationBean result) {
                InformationBean.DataBean data = result.getData();
                // An empty or null URL skips loading and keeps the layout's default image. A
                // failed load shows the placeholder.
                if (!TextUtils.isEmpty(data.getTx_pic())) {
                    Glide.with(context)
                            .load(data.getTx_pic())
                            .apply(new RequestOptions().placeholder(R.mipmap.icon_zhanwei).error(R.mipmap.icon_zhanwei))
                            .into(iv_img);
                }
                et_name.setText(data.getUser_name());
                tv_birthday.setText(data.getBirthday());
                tv_choose_city.setText(data.getAddress());
                tv_team.setText(data.getTeam());
                // Only rz_state "1" shows verified. "1".equals also turns null into unverified
                // without a null check.
                tv_renz.setText("1".equals(data.getRz_state()) ? "已认证" : "未认证");
                // Goes through setSex so the stored code and both icons agree with the loaded
                // value.
                setSex(data.getSex());
            }

            @Override
            public void onFail(ResultEnum resultEnum, int code, String msg, InformationBean result) {
                ToastUtil.showLong(context, msg);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_birthday:
                // setType shows only year, month and day. The text is formatted as yyyy.MM.dd, and
                // save later sends that text as birthday.
                new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_birthday.setText(new SimpleDateFormat("yyyy.MM.dd").format(date));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build().show();
                break;
            case R.id.tv_choose_city:
                // Region and team use the same three-level picker, and each writes into its own
                // TextView.
                showPickerView(tv_choose_city);
                break;
            case R.id.tv_team:
                showPickerView(tv_team);
                break;
            case R.id.iv_img:
                // requestCode 10 must match the check in onActivityResult. singleSelect means only
                // one path comes back.
                ImageSelector.open(this, new ImageConfig.Builder(new GlidePickLoader())
                        .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                        .titleBgColor(getResources().getColor(R.color.titleBlue))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        .singleSelect()
                        .requestCode(10)
                        .build());
                break;
            case R.id.iv_man:
                setSex("1");
                break;
            case R.id.iv_woman:
                setSex("0");
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    private void setSex(String sex) {
        this.sex = sex;
        // Any value other than "1", including null, selects the woman icon. The two icons are
        // always set opposite, so exactly one looks selected.
        iv_man.setImageResource("1".equals(sex) ? R.mipmap.icon_select : R.mipmap.icon_no_select);
        iv_woman.setImageResource("1".equals(sex) ? R.mipmap.icon_no_select : R.mipmap.icon_select);
    }

    private void save() {
        Map<String, String> map = new HashMap<>();
        map.put("user_name", et_name.getText().toString());
        map.put("sex", sex);
        map.put("birthday", tv_birthday.getText().toString());
        map.put("address", tv_choose_city.getText().toString());
        map.put("team", tv_team.getText().toString());
        // img stays null until a compression succeeds, so the avatar is sent only after a new one
        // was picked. The data URI prefix is added here and is not stored in img.
        if (img != null) {
            map.put("tx_pic", "data:image/jpeg;base64," + img);
        }
        // Loading is shown before the request and hidden in both callbacks.
        LoadingViewUtil.showLoading(this, true);
        Okhttp.getInstance().requestPostMap(NC.EDITINFORMATION, SuccessBean.class, map, new ICallBack<SuccessBean>() {
            @Override
            public void onSuccess(SuccessBean successBean) {
                LoadingViewUtil.hideLoading(PersonalDataActivity.this);
                ToastUtil.showLong(context, successBean.getMsg());
                // The screen closes only after a successful answer. On failure the form stays open
                // for another try.
                finish();
            }

            @Override
            public void onFail(ResultEnum resultEnum, int code, String msg, SuccessBean data) {
                LoadingViewUtil.hideLoading(PersonalDataActivity.this);
                ToastUtil.showLong(context, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, for example after the picker is cancelled, is ignored. resultCode is not
        // checked.
        if (requestCode == 10 && data != null) {
            // Only the first selected path is compressed. Luban reports through the listener, so
            // img may change after this method has returned.
            Luban.with(context)
                    .load(data.getStringArrayListExtra("select_result").get(0))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            Glide.with(context).load(file).into(iv_img);
                            // The preview and img are set only on success. On error, both keep
                            // their previous values.
                            img = Base64Utils.fileToBase64(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showLong(context, "图片压缩失败请重新上传");
                        }
                    }).launch();
        }
    }

    private void showPickerView(final TextView textView) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three picked names are joined with no separator. For example, indexes 0,0,0
                // give the first province, its first city and that city's first area as one
                // string.
                textView.setText(options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3));
            }
        }).setTitleText("城市选择").build();
        // The second and third wheels follow the selected province and city, which works only
        // because the three lists share indexes.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private void initJsonData() {
        // Must run before any picker opens, which is why initData calls it before setData.
        options1Items = new Gson().fromJson(new GetJsonDataUtil().getJson(context, "demo.json"),
                new TypeToken<List<JsonBean>>() {
                }.getType());
        for (JsonBean province : options1Items) {
            List<String> cityList = new ArrayList<>();
            List<List<String>> areaList = new ArrayList<>();
            for (JsonBean.CityBean city : province.getCityList()) {
                cityList.add(city.getName());
                // Each city's area list is added whole, which keeps options3Items aligned with the
                // cityList order.
                areaList.add(city.getArea());
            }
            options2Items.add(cityList);
            options3Items.add(areaList);
        }
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }
}
