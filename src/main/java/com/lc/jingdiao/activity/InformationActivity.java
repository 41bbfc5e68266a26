/*
 * Collects the user's verification profile: on start it fetches saved details from the server and
 * fills the form, and downloads and compresses any saved avatar into Base64. The user then edits
 * fields through pickers and the image selector. Choices are held in string fields (sex,
 * certificate, age) and the Base64 image in img, and request() posts them with the on-screen texts
 * before opening the face liveness screen. Camera access goes through cameraSuccess(), which hands
 * a CameraSuccessClosure to the permission aspect; the closure's run() calls openImagePicker, and
 * the picked image returns in onActivityResult.
 */
package com.lc.jingdiao.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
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
import com.lc.jingdiao.dialog.FirstMuscleDialog;
import com.lc.jingdiao.okhttp.ICallBack;
import com.lc.jingdiao.okhttp.Okhttp;
import com.lc.jingdiao.okhttp.ResultEnum;
import com.lc.jingdiao.presentation.util.GetJsonDataUtil;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.AgentConstants;
import com.lc.jingdiao.utils.Base64Utils;
import com.lc.jingdiao.utils.LoadingViewUtil;
import com.lc.jingdiao.utils.LogUtil;
import com.lc.jingdiao.widget.GlidePickLoader;
import com.lc.jingdiao.widget.face.FaceLivenessExpActivity;
import com.zinc.libpermission.JPermissionAspect;
import com.zinc.libpermission.annotation.Permission;
import com.zinc.libpermission.annotation.PermissionCanceled;
import com.zinc.libpermission.annotation.PermissionDenied;
import com.zinc.libpermission.bean.CancelInfo;
import com.zinc.libpermission.bean.DenyInfo;
import com.zinc.libpermission.utils.JPermissionUtil;

import java.io.File;
import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Needs no presenter: genPresenter returns null, and every request goes straight through the
 * Okhttp singleton.
 */
public class InformationActivity extends BaseActivity {
    // Cached @Permission annotation of cameraSuccess()
    private static Annotation cameraSuccessAnnotation;
    // Join point describing the execution of cameraSuccess()
    private static JoinPoint.StaticPart cameraSuccessPart;

    static {
        // Runs once when the class loads, so cameraSuccessPart is set before any cameraSuccess()
        // call builds a join point from it.
        initJoinPoints();
    }

    /**
     * Describes the execution of the public, no-argument, void cameraSuccess method; cameraSuccess
     * later pairs this static part with the current instance.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("InformationActivity.java", InformationActivity.class);
        cameraSuccessPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "cameraSuccess", "com.lc.jingdiao.activity.InformationActivity", "", "", "",
                        "void"), 476);
    }

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_choose_certificate)
    TextView tv_choose_certificate;
    @BindView(R.id.et_identity)
    EditText et_identity;
    @BindView(R.id.iv_man)
    ImageView iv_man;
    @BindView(R.id.iv_woman)
    ImageView iv_woman;
    @BindView(R.id.tv_choose_birthday)
    TextView tv_choose_birthday;
    @BindView(R.id.et_phone)
    TextView et_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_team)
    TextView tv_team;
    @BindView(R.id.iv_id_card)
    ImageView iv_id_card;
    @BindView(R.id.iv_passport)
    ImageView iv_passport;
    @BindView(R.id.iv_identity_pic_z)
    ImageView iv_identity_pic_z;
    @BindView(R.id.iv_identity_pic_f)
    ImageView iv_identity_pic_f;
    /**
     * Picker settings, rebuilt each time openImagePicker runs.
     */
    private ImageConfig imageConfig;
    /**
     * Last compressed copy of the downloaded server avatar; only getImg writes it.
     */
    private File iamgeFile;
    /**
     * Base64 of the current avatar, from either the downloaded server image or a newly picked one;
     * the save branch refuses to submit while it is empty.
     */
    private  String img;
    @Override
    protected BasePresenter genPresenter() {
        return null;
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_information);
    }

    /**
     * Address and team picker data built by initJsonData: province beans, then city names per
     * province, then area lists per city. The three lists are index-aligned, so
     * options2Items.get(i) belongs to options1Items.get(i).
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private TimePickerView pvTime;
    /**
     * Options for the one-column pickers; each certificate or age click replaces it with a fresh
     * list.
     */
    private List<String> list = new ArrayList<>();
    private Map<String,File>files=new HashMap<>();
    private Map<String,String>map=new HashMap<>();
    /**
     * Code "1" to "5" in the order of the age picker; sent as "age".
     */
    private String age;
    /**
     * "1" for man and "0" for woman, defaulting to "1"; setData overwrites it with the server
     * value.
     */
    private String sex="1";
    private String identity_type="1";
    /**
     * Certificate code "1" to "4" in picker order. It starts empty, is filled from the server or
     * chooseCertificate, and is sent as identity_type.
     */
    private String certificate="";
    /**
     * Set to "1" when the avatar is tapped.
     */
    private String type;
    private String identity_pic_z;
    private String identity_pic_f;
    private String rz_type;
    @Override
    protected void initData() {
        initTitleBar();
        // Must run before any address or team picker opens, because showPickerView reads the
        // option lists built here.
        initJsonData();
        // Phone comes from SharedPreferences under "phone", defaulting to an empty string, and is
        // sent unchanged on save.
        String phone= (String) SPUtils.get(context,"phone","");
        rz_type=getIntent().getStringExtra("rzType");
        et_phone.setText(phone);
        // Starts an asynchronous fetch; the form is filled later, in the callback.
        setData();
    }
    /**
     * Fetches the saved profile with a parameterless GET. On success, each view is filled only
     * when its server value is non-empty, so otherwise the layout's placeholder text stays and
     * still fails the save checks. Failures are ignored, leaving the form as laid out.
     */
    private void setData(){
            Okhttp.getInstance().requestGet(NC.IP + NC.INFORMATION, InformationBean.class, new HashMap(), new ICallBack<InformationBean>() {
                @Override
                public void onSuccess( InformationBean result) {
                    if (!TextUtils.isEmpty(result.getData().getRztx_pic())){
                        Glide.with(context)
                                .load(result.getData().getRztx_pic())
                                .apply(new RequestOptions().placeholder(R.mipmap.icon__face).error(R.mipmap.icon__face))
                                .into(iv_avatar);
                        // Also downloads the server image so that img gets its Base64 and the user
                        // can save without picking the avatar again.
                        getImg(result.getData().getRztx_pic());
                    }
                    if (!TextUtils.isEmpty(result.getData().getRz_name())){
                        et_name.setText(result.getData().getRz_name());
                    }
                    // Copied even when empty, so save sends the server's value unless the user
                    // picks a certificate again.
                    certificate=result.getData().getIdentity_type();
                    // Codes "1" to "4" match the positions of chooseCertificate's list; any other
                    // non-empty code leaves the label unchanged.
                    if (!TextUtils.isEmpty(result.getData().getIdentity_type())){
                        if (result.getData().getIdentity_type().equals("1")){
                            tv_choose_certificate.setText("身份证");
                        }else if (result.getData().getIdentity_type().equals("2")){
                            tv_choose_certificate.setText("护照 ");
                        }else if (result.getData().getIdentity_type().equals("3")){
                            tv_choose_certificate.setText("港澳通行");
                        }else if (result.getData().getIdentity_type().equals("4")) {
                            tv_choose_certificate.setText("其他");
                        }
                    }
                    if (!TextUtils.isEmpty(result.getData().getIdentity())){
                        et_identity.setText(result.getData().getIdentity());
                    }
                    // Any value other than "1" shows woman as selected, matching the "0" that the
                    // woman button sets.
                    if (result.getData().getSex().equals("1")){
                        iv_man.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                        iv_woman.setImageDrawable(getResources().getDrawable(R.mipmap.icon_no_select));
                    }else {
                        iv_man.setImageDrawable(getResources().getDrawable(R.mipmap.icon_no_select));
                        iv_woman.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                    }
                    if (!TextUtils.isEmpty(result.getData().getBirthday())){
                        tv_choose_birthday.setText(result.getData().getBirthday());
                    }
                    if (!TextUtils.isEmpty(result.getData().getAddress())){
                        tv_address.setText(result.getData().getAddress());
                    }
                    // Codes "1" to "4" map to their brackets; any other non-empty code shows the
                    // top bracket, which chooseAge writes as "5".
                    if (!TextUtils.isEmpty(result.getData().getAge())){
                        if (result.getData().getAge().equals("1")){
                            tv_age.setText("1年以下");
                        }else if (result.getData().getAge().equals("2")){
                            tv_age.setText("1-2年");
                        }else if (result.getData().getAge().equals("3")){
                            tv_age.setText("3-5年");
                        }else if (result.getData().getAge().equals("4")){
                            tv_age.setText("5-10年");
                        }else {
                            tv_age.setText("10年以上");
                        }
                    }
                    if (!TextUtils.isEmpty(result.getData().getTeam())){
                        tv_team.setText(result.getData().getTeam());
                    }
                    // Stored after the views are filled, so save resends the server values unless
                    // a picker changes them.
                    age=result.getData().getAge();
                    sex=result.getData().getSex();
                }

                @Override
                public void onFail(ResultEnum resultEnum, int code, String msg, InformationBean result) {
                }
            });

    }
    /**
     * Downloads the image to a .jpg under AgentConstants.FitnessCircleIMAGE, named by the current
     * time in milliseconds, compresses it with Luban and keeps the Base64 in img. Both steps are
     * asynchronous, so img stays empty until compression finishes, and a save tapped before then
     * is refused with the avatar message.
     */
    private void getImg(String url){
        Okhttp.getInstance().requestDownloadFile(url, AgentConstants.FitnessCircleIMAGE + System.currentTimeMillis() + ".jpg", new ICallBack<File>() {
            @Override
            public void onSuccess(File file) {
                LogUtil.e(file.length()+"");
                Luban.with(context)
                        .load(file)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // Keeps both the compressed file and its Base64; the save path
                                // reads only img.
                                iamgeFile= file;
                                long length = iamgeFile.length();
                                img= Base64Utils.fileToBase64(file);
                                LogUtil.e("字节大小："+length);
                                // 压缩成功后调用，返回压缩后的图片文件
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a compression failure img keeps its earlier value, so the
                                // user must pick an avatar before save can pass.
                                ToastUtil.showShort(context, "图片压缩失败请重新上传");
                                // 当压缩过程出现问题时调用
                            }
                        }).launch();    //启动压缩
            }

            @Override
            public void onFail(ResultEnum resultEnum, int code, String msg, File object) {
                LogUtil.e(msg);
            }
        });

    }
    /**
     * One handler for every bound view. Pickers write their labels and the matching code fields,
     * and the save branch checks fields in order, stopping at the first unset one with its message
     * before calling request().
     */
    @OnClick({R.id.iv_avatar, R.id.tv_choose_certificate, R.id.tv_choose_birthday, R.id.tv_age,
            R.id.tv_address, R.id.iv_man, R.id.iv_woman, R.id.tv_team,R.id.tv_save
            ,R.id.iv_id_card,R.id.iv_passport,R.id.iv_identity_pic_z,R.id.iv_identity_pic_f})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_id_card:
                // Marks the ID-card option by swapping the two selection icons.
                identity_type="1";
                iv_id_card.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                iv_passport.setImageDrawable(getResources().getDrawable(R.mipmap.icon_no_select));
                break;
            case R.id.iv_avatar:
                // Tells onActivityResult which view shows the picked image; it must be set before
                // the picker opens, because the result arrives later.
                tagImageView=iv_avatar;
                type="1";
                cameraSuccess();
                break;
            case R.id.tv_choose_certificate:
                // The order here fixes the codes in chooseCertificate: position 0 becomes "1" and
                // position 3 becomes "4".
                list = new ArrayList<>();
                list.add("身份证");
                list.add("护照");
                list.add("港澳台通行证");
                list.add("其他");
                chooseCertificate(list,tv_choose_certificate);
                break;
            case R.id.tv_choose_birthday:
                showTime(tv_choose_birthday);
                break;
            case R.id.tv_age:
                // Five entries, so picker index 0 to 4 maps to age codes "1" to "5".
                list = new ArrayList<>();
                list.add("1年以下");
                list.add("1-2年");
                list.add("3-5年");
                list.add("5-10年 ");
                list.add("10年以上");
                chooseAge(list,tv_age);
                break;
            case R.id.tv_address:
                showPickerView(tv_address);
                break;
            case R.id.iv_man:
                // Only the field and the icons change; nothing is sent until save.
                sex="1";
                iv_man.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                iv_woman.setImageDrawable(getResources().getDrawable(R.mipmap.icon_no_select));
                break;
            case R.id.iv_woman:
                sex="0";
                iv_man.setImageDrawable(getResources().getDrawable(R.mipmap.icon_no_select));
                iv_woman.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                break;
            case R.id.tv_team:
                // Team uses the same province-city-area picker as address, so its label is the
                // three names joined.
                showPickerView(tv_team);
                break;
            case R.id.tv_save:
                // img must hold Base64 from the server download or a picked image.
                if (TextUtils.isEmpty(img)){
                    ToastUtil.showLong(context,"请选择头像");
                    return;
                }
                if (TextUtils.isEmpty(et_name.getText().toString())){
                    ToastUtil.showLong(context,"请输入姓名");
                    return;
                }
                // Picker labels are compared with the layout's placeholder texts, so a label left
                // at its default counts as unset; address and age each use their own placeholder.
                if (tv_choose_certificate.getText().toString().equals("请选择")){
                    ToastUtil.showLong(context,"请选择证件类型");
                    return;
                }
                if (TextUtils.isEmpty(et_identity.getText().toString())){
                    ToastUtil.showLong(context,"请输入证件证号");
                    return;
                }
                if (tv_choose_birthday.getText().toString().equals("请选择")){
                    ToastUtil.showLong(context,"请选择出生日期");
                    return;
                }
                if (tv_address.getText().toString().equals("请选择所在地")){
                    ToastUtil.showLong(context,"请选择所在地");
                    return;
                }
                if (tv_age.getText().toString().equals("请选择钓龄")){
                    ToastUtil.showLong(context,"请选择钓龄");
                    return;
                }
                if (tv_team.getText().toString().equals("请选择")){
                    ToastUtil.showLong(context,"请选择赛事代表地");
                    return;
                }
                request();
                break;
            default:
                break;
        }

    }

    /**
     * Posts the form as a map. Text fields are read from the views at this moment, while sex,
     * certificate and age come from fields set by pickers or server data. On success it opens face
     * liveness and finishes; the loading view is hidden only on failure, where the screen stays
     * open and shows the message.
     */
    private void request() {
        Map map = new HashMap();
        map.put("user_name", et_name.getText().toString());
        map.put("sex", sex);
        map.put("identity_type", certificate);
        map.put("identity",et_identity.getText().toString());
        map.put("birthday", tv_choose_birthday.getText().toString());
        map.put("phone",  et_phone.getText().toString());
        map.put("address", tv_address.getText().toString());
        // Null when neither the server nor chooseAge has supplied a value.
        map.put("age", age);
        map.put("team", tv_team.getText().toString());
        // img holds bare Base64, so the data-URI prefix is added here; for example "abc" is sent
        // as "data:image/jpeg;base64,abc".
        map.put("rztx_pic", "data:image/jpeg;base64,"+img);
        LoadingViewUtil.showLoading(this, true);
        Okhttp.getInstance().requestPostMap(NC.INFORMATIONSUBMIT, SuccessBean.class, map, new ICallBack<SuccessBean>() {
            @Override
            public void onSuccess(SuccessBean successBean) {
                startActivity(new Intent(context,FaceLivenessExpActivity.class));
                finish();
            }

            @Override
            public void onFail(ResultEnum resultEnum, int code, String msg, SuccessBean data) {
                LoadingViewUtil.hideLoading(InformationActivity.this);
                ToastUtil.showShort(context, msg);

            }
        });
    }

    /**
     * The six flags turn on only year, month and day; the chosen date is written to the given view
     * in getTime's format.
     */
    private void showTime(TextView textView) {
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = getTime(date);
                textView.setText(time);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        pvTime.show();
    }


    // Opens the image picker; invoked through the permission aspect once access is granted
    static final void openImagePicker(InformationActivity activity, JoinPoint joinPoint) {
        // Builds a single-select picker with a camera entry under request code 10, the code
        // onActivityResult checks; the colours come from app resources.
        activity.imageConfig = new ImageConfig.Builder(
                // GlideLoader 可用自己用的缓存库
                new GlidePickLoader())
                // 如果在 4.4 以上，则修改状态栏颜色 （默认黑色）
                .steepToolBarColor(activity.getResources().getColor(R.color.titleBlue))
                // 标题的背景颜色 （默认黑色）
                .titleBgColor(activity.getResources().getColor(R.color.titleBlue))
                // 提交按钮字体的颜色  （默认白色）
                .titleSubmitTextColor(activity.getResources().getColor(R.color.white))
                // 标题颜色 （默认白色）
                .titleTextColor(activity.getResources().getColor(R.color.white))
                .singleSelect()
                // 开启拍照功能 （默认关闭）
                .showCamera()
                .requestCode(10)
                .build();
        // The selection returns to onActivityResult with request code 10.
        ImageSelector.open(activity, activity.imageConfig);
    }

    /**
     * Asks for camera and storage read together; requestCode 100 belongs to the permission request
     * and is separate from the picker's 10.
     */
    @Permission(value = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode = 100)
    public void cameraSuccess() {
        try {
            // Pairs the static part with this instance, passed as both this and target.
            JoinPoint joinPoint = Factory.makeJP(cameraSuccessPart, this, this);
            JPermissionAspect aspect = JPermissionAspect.aspectOf();
            // The order must match CameraSuccessClosure.run: the activity at index 0 and the join
            // point at index 1.
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new CameraSuccessClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = cameraSuccessAnnotation;
            // Looked up by reflection on the first call only, then cached in the static field;
            // later calls skip the lookup.
            if (annotation == null) {
                annotation = InformationActivity.class.getDeclaredMethod("cameraSuccess")
                        .getAnnotation(Permission.class);
                cameraSuccessAnnotation = annotation;
            }
            // The aspect receives the join point and the annotation; opening the picker happens
            // only through the closure's run().
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permission) annotation);
        } catch (Throwable throwable) {
            // rethrow lets any throwable, checked or not, leave this method without a throws
            // clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Target view for the picked image; onClick sets it for the avatar before the picker opens.
     */
    private ImageView tagImageView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and a result with no intent.
        if (requestCode == 10 && data != null) {
            // The picker is single-select, so element 0 is the chosen image.
            List<String> pathList = data.getStringArrayListExtra("select_result");
            Luban.with(context)
                    .load(pathList.get(0))
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }
                        @Override
                        public void onSuccess(File file) {

                            try {
                                // Shows the compressed file and replaces img, so a newly picked
                                // image overrides the downloaded server one.
                                Glide.with(context).load(file).into(tagImageView);
                                img = Base64Utils.fileToBase64(file);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showLong(context, "图片压缩失败请重新上传");
                            // 当压缩过程出现问题时调用
                        }
                    }).launch();    //启动压缩
        }
    }

    private void initTitleBar() {
        // Plain white bar with a back icon; the back button only finishes the activity.
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("认证信息");
        title.getTxtTitle().setTextColor(getResources().getColor(R.color.Cr_222222));
        title.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    /**
     * The selection text joins the province, city and area names with no separator; for example A,
     * B and C give "ABC". For a city whose area list holds only "", the city name ends the text.
     */
    private void showPickerView(TextView textView) {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                textView.setText(tx);

            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // All three lists must be index-aligned, which initJsonData ensures by adding exactly one
        // area list per city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Four-digit year, two-digit month and two-digit day, separated by dots.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }

    /**
     * Shows one column and writes the label from the same list. Index 0 to 3 becomes code "1" to
     * "4", so reordering the list in onClick changes which code each label sends.
     */
    private void chooseCertificate(final List<String> list,TextView textView){
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                textView.setText(list.get(options1));
                if (options1==0){
                    //身份证
                    certificate="1";
                }else if (options1==1){
                    //护照
                    certificate="2";
                }else if (options1==2){
                    //港澳台
                    certificate="3";
                }else if (options1==3){
                    certificate="4";
                }
            }
        }).build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }
    /**
     * Same pattern as chooseCertificate: index 0 to 4 becomes age code "1" to "5", and the label
     * comes from the given list.
     */
    private void chooseAge(final List<String> list,TextView textView){
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                textView.setText(list.get(options1));
                if (options1==0){
                    //1年以下
                    age="1";
                }else if (options1==1){
                    //1-2
                    age="2";
                }else if (options1==2){
                    //3-5
                    age="3";
                }else if (options1==3){
                    //5-10
                    age="4";
                }else if (options1==4){
                    //10年以上
                    age="5";
                }
            }
        }).build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }


    /**
     * Reads demo.json from assets, parses the provinces and flattens them into the city and area
     * lists. Each province adds one entry to both lists, keeping them aligned with options1Items.
     */
    private void initJsonData() {//解析数据
        /**
         * 注意：assets 目录下的Json文件仅供demo演示用，实际使用可自行替换为网络请求获取Json封装
         * 关键逻辑在于循环体
         *
         * */
        String JsonData = new GetJsonDataUtil().getJson(context, "demo.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;
        // One pass per province; its cities and their area lists are built in the same order.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(CityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {
                    city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
    }

    /**
     * Parses the JSON array element by element with Gson. Any failure is logged and returns the
     * beans parsed up to that point, possibly none; the list itself is never null.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // A non-object element makes optJSONObject return null, so toString throws and the
                // outer catch stops the loop.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * 权限被禁止 回调
     * @param denyInfo
     */
    @PermissionDenied
    private void deny(DenyInfo denyInfo){
        // Explains how to enable the camera permission in settings. onCommitClick only dismisses
        // the dialog, while oncannalClick dismisses it and calls JPermissionUtil.goToMenu.
        FirstMuscleDialog firstMuscleDialog=new FirstMuscleDialog(context,"","在设置-应用-竞钓天下-权限中开启相机权限，以便正常使用拍照等功能",
                "取消","权限申请");
        firstMuscleDialog.show();
        firstMuscleDialog.setOnSureClickListener(new FirstMuscleDialog.OnSureClickListener() {
            @Override
            public void onCommitClick(View v) {
                firstMuscleDialog.dismiss();
            }

            @Override
            public void oncannalClick(View v) {
                firstMuscleDialog.dismiss();
                JPermissionUtil.goToMenu(context);
            }
        });
    }
    /**
     * 权限被取消 回调
     * @param cancelInfo
     */
    @PermissionCanceled
    private void cancel(CancelInfo cancelInfo){
        // Handles a cancelled request the same way deny handles a refused one.
        FirstMuscleDialog firstMuscleDialog=new FirstMuscleDialog(context,"","在设置-应用-竞钓天下-权限中开启相机权限，以便正常使用拍照等功能",
                "取消","权限申请");
        firstMuscleDialog.show();
        firstMuscleDialog.setOnSureClickListener(new FirstMuscleDialog.OnSureClickListener() {
            @Override
            public void onCommitClick(View v) {
                firstMuscleDialog.dismiss();
            }

            @Override
            public void oncannalClick(View v) {
                firstMuscleDialog.dismiss();
                JPermissionUtil.goToMenu(context);
            }
        });
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked because of erasure, so the original throwable propagates as
        // is; the return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
