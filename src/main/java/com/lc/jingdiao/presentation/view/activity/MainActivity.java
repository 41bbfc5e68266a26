package com.lc.jingdiao.presentation.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BaseApplication;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.bean.TabEntity;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.dialog.FirstMuscleDialog;
import com.lc.jingdiao.dialog.UserAgreementDialog;
import com.lc.jingdiao.fragment.CircleFragment;
import com.lc.jingdiao.fragment.CompetitionFragment;
import com.lc.jingdiao.fragment.HomeFragment;
import com.lc.jingdiao.fragment.MineFragment;
import com.lc.jingdiao.fragment.ShopFragment;
import com.lc.jingdiao.presentation.presenter.MainPresenter;
import com.lc.jingdiao.presentation.rule.MainRule;
import com.lc.jingdiao.presentation.util.SysUtil;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.presentation.view.dialog.PictureDialog;
import com.lc.jingdiao.presentation.view.init.DianApp;
import com.lc.jingdiao.presentation.view.util.InjectUtil;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.DimensionConvert;
import com.lc.jingdiao.utils.LoadingViewUtil;
import com.lc.jingdiao.utils.LogUtil;
import com.lc.jingdiao.utils.eventbus.Event;
import com.lc.jingdiao.utils.eventbus.EventBusUtils;
import com.lc.jingdiao.utils.update.AllDialogShowStrategy;
import com.lc.jingdiao.utils.update.CustomApkFileCreator;
import com.lc.jingdiao.utils.update.OkhttpCheckWorker;
import com.lc.jingdiao.utils.update.OkhttpDownloadWorker;
import com.lc.jingdiao.view.CustomTabLayout;
import com.lc.jingdiao.widget.CommonWebviewActivity;
import com.lc.jingdiao.widget.CommonWebviewFragment;
import com.zinc.libpermission.annotation.Permission;
import com.zinc.libpermission.annotation.PermissionCanceled;
import com.zinc.libpermission.annotation.PermissionDenied;
import com.zinc.libpermission.bean.CancelInfo;
import com.zinc.libpermission.bean.DenyInfo;
import com.zinc.libpermission.utils.JPermissionUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.garrotra.framework.updatepluginlib.UpdateBuilder;

public class MainActivity extends BaseActivity implements MainRule.V,  AMapLocationListener {

    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final int REQUEST_CODE_SCAN = 0;

    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.commonTabLayout_bottom)
    CustomTabLayout commonTabLayout;
    //默认底部栏下标
    public static int mPosition = 0;

    private MainRule.P presenter;
    private String uid;
    private String url;
    private String isLogin;
    private String token;
    private UserAgreementDialog dialog;


    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    private String[] mTitles = {"首页", "赛事", "商城", "我的"};
    private int[] mIconUnselectIds = {R.mipmap.icon_home_no_selected,
            R.mipmap.icon_comp_no_selected, R.mipmap.icon_shop_no_select, R.mipmap.icon_mine_no_selected};
    private int[] mIconSelectIds = {R.mipmap.icon_home_selected,
            R.mipmap.icon_comp_selected, R.mipmap.icon_shop_select, R.mipmap.icon_mine_selected};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private long exitTime = 0;

    private HomeFragment homeFragment = new HomeFragment();
    private CircleFragment circleFragment = new CircleFragment();
    private CommonWebviewFragment commonWebviewFragment = new CommonWebviewFragment();
    private MineFragment mineFragment = new MineFragment();
    private CompetitionFragment competitionFragment = new CompetitionFragment();
    private ShopFragment shopFragment = new ShopFragment();

    private final int TAKE_PHOTO_CODE = 10001;
    private File tempImageFile;

    private String creatTime;
    private List<File> lists = new ArrayList<>();
    private float size = 16;
    @Override
    protected void bindView() {
        DianApp.addDestoryActivity(this, "MainActivity");//添加退出
        setContentView(R.layout.activity_main);
    }
    @Override
    protected void initData() {
        if (SPUtils.get(context, "IsFirstDialog", "").equals("false")){
            getPermission();
        }else {
            dialog = new UserAgreementDialog(MainActivity.this);
            dialog.show();
            dialog.setOnAgreeListenter(new UserAgreementDialog.OnAgreeListenter() {
                @Override
                public void onAgree() {
                    getFirstTimePermission();
                }
            });
        }
        uid = (String) SPUtils.get(context, "uid", "");
        token = (String) SPUtils.get(context, "token", "");
        if (!uid.equals("")){
            isLogin="2";
        }else {
            isLogin="1";
        }
        url = NC.SHOP + "?"
                + "userId=" + uid +
                "&shop_token=" + token +
                "&isLogin=" + isLogin;
        initView();
        location();
    }

    @Permission(requestCode = 100, value = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE})
    private void getFirstTimePermission() {
        setUpdateVersion();
        LoadingViewUtil.showLoading(MainActivity.this, true);
        location();
    }
    @Permission(requestCode = 100, value = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE})
    private void getPermission() {
        setUpdateVersion();
        LoadingViewUtil.showLoading(MainActivity.this, true);
        location();
    }


    private void initView() {
        //添加Fragment和对应的标签
        mFragments.add(homeFragment);
        mFragments.add(competitionFragment);
        mFragments.add(shopFragment);
        mFragments.add(mineFragment);
        //默认底部栏
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        //默认底部栏文字大小
        commonTabLayout.setTextSelectSize(DimensionConvert.px2dip(context, SysUtil.dip2px(this, 12)));
        commonTabLayout.setTextUnselectSize(DimensionConvert.px2dip(context, SysUtil.dip2px(this, 12)));
        //为底部栏加载标签,图片,文件,fragment和他们的容器
        commonTabLayout.setTabData(mTabEntities, this, R.id.main_llyt_container, mFragments);
        commonTabLayout.setCurrentTab(mPosition);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        commonTabLayout.setmListener(new CustomTabLayout.OnCurrentTabListener() {
            @Override
            public void selectPosition(int position) {
                if (position == 2) {
                    uid = (String) SPUtils.get(context, "uid", "");
                    token = (String) SPUtils.get(context, "token", "");
                    if (!uid.equals("")){
                        isLogin="2";
                    }else {
                        isLogin="1";
                    }
                    url = NC.SHOP + "?"
                            + "userId=" + uid +
                            "&shop_token=" + token +
                            "&isLogin=" + isLogin;
                    startActivity(new Intent(context, CommonWebviewActivity.class)
                            .putExtra("url", url)
                            .putExtra("flag", 4)
                            .putExtra("main", "1")
                    );
                }

            }
        });
    }

    @Override
    protected BasePresenter genPresenter() {
        presenter = new MainPresenter(InjectUtil.provideGetUseCase(BaseApplication.getContext())
                , InjectUtil.providePostJsonUseCase(BaseApplication.getContext())
                , InjectUtil.providePostMapUseCase(BaseApplication.getContext())
                , InjectUtil.provideUploadPicUseCase(BaseApplication.getContext()));
        return (BasePresenter) presenter;
    }
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (event.getCode() == 201) {
            commonTabLayout.setCurrentTab((Integer) event.getData());
        } else if (event.getCode() == 200) {
            commonTabLayout.setCurrentTab((Integer) event.getData());
        }else if (event.getCode() == 401){
            commonTabLayout.setCurrentTab(3);
        }
    }

    //---------------定位---------------------------

    private void location() {
        /**
         * 初始化定位
         */
        mLocationClient = new AMapLocationClient(getApplicationContext());
        /**
         * 设置定位回调监听
         */
        mLocationClient.setLocationListener(this);

        mLocationOption = new AMapLocationClientOption();
        /**
         * 设置定位模式为高精度
         */
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);

        /**
         * 设置是否主动扫描WIFI
         */
        mLocationOption.setWifiActiveScan(true);
        /**
         * 设置是否允许模拟位置
         */
        mLocationOption.setMockEnable(false);

        /**
         * 设置定位间隔，单位是毫秒
         */
        mLocationOption.setInterval(2000);
        /**
         * 给定位客户端对象设置定位参数
         */
        mLocationClient.setLocationOption(mLocationOption);
        /**
         * 启动定位
         */
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                double lat = aMapLocation.getLatitude();//获取纬度
                Log.d("Main3333y", "lat:" + lat + "");
                double lng = aMapLocation.getLongitude();//获取经度
                String city = aMapLocation.getCity();
                //存取经纬度到本地
                SPUtils.put(context, "city", city);
                SPUtils.put(context, "jingdu", String.valueOf(lng));
                SPUtils.put(context, "weidu", String.valueOf(lat));
            } else {
                //定位失败时可通过errCode errInfo来获取原因.
                SPUtils.put(context, "city", "北京市");
                SPUtils.put(context, "jingdu", "");
                SPUtils.put(context, "weidu", "");
                LogUtil.e("地图错误,定位失败, " + "错误码:" + aMapLocation.getErrorCode() +
                        ", " + "错误信息:" + aMapLocation.getErrorInfo());
            }
            EventBusUtils.sendEvent(new Event<String>(205));//定位完成发送事件
        }
    }


    @OnClick({R.id.postData, R.id.getData, R.id.textp, R.id.textm, R.id.getPic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getPic:
                new PictureDialog(MainActivity.this) {
                    @Override
                    protected void onPhoto() {

                    }

                    @Override
                    protected void onCamera() {
                        try {
                            String tempImageFolder = getFilesDir().getPath();
                            tempImageFile = File.createTempFile("image_", ".jpg", new File(tempImageFolder));
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                //7.0及以上Android获取照片
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                Uri imageUri = FileProvider.getUriForFile(MainActivity.this,
                                        "com.lc.returntowork.fileprovider", tempImageFile);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            } else {
                                //7.0以下Android获取照片
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile));
                            }
                            startActivityForResult(intent, TAKE_PHOTO_CODE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onCancel() {

                    }
                }.show();
                break;
            case R.id.getData:
                presenter.get("value");
                break;
            case R.id.postData:
                presenter.post_json("value");
                presenter.post_map("value");
                break;
            case R.id.textp:
                size+=1;
                tv_text.setTextSize(SysUtil.dip2px(this, size));
                break;
            case R.id.textm:
                size-=1;
                tv_text.setTextSize(SysUtil.dip2px(this, size));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void gainCurrenTime() {
        //获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddhhmmss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        creatTime = formatter.format(curDate);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            exit();
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    private void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.showLong(this, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            LogUtil.e("退出程序");
        }
    }
    private void setUpdateVersion() {
        createBuilder()
                .check();
    }
    private UpdateBuilder createBuilder() {
        UpdateBuilder builder = UpdateBuilder.create();
        builder.setCheckWorker(OkhttpCheckWorker.class);
        builder.setFileCreator(new CustomApkFileCreator());

        builder.setUpdateStrategy(new AllDialogShowStrategy());//始终弹出更新界面
        builder.setDownloadWorker(OkhttpDownloadWorker.class);
        return builder;
    }
    @Override
    public void onSuccess(Object o, String methodType, int requestType) {
        if (requestType == 0) {
            hideLoading();//关闭加载提示
        }
    }

    @Override
    public void onFail(String msg) {
        hideLoading();//关闭加载提示
        ToastUtil.showLong(DianApp.getContext(), msg);
    }


    /**
     * 请求权限
     */
    protected void applyPermissions(String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            List<String> mPermissionList = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permission);
                }
            }
            if (mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
                onPermissionSuccess();
            } else {//请求权限方法
                String[] permissionsEx = mPermissionList.toArray(new String[mPermissionList.size()]);
                ActivityCompat.requestPermissions(this, permissionsEx, 1);
            }
        } else {
            onPermissionSuccess();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            //如果有某个权限被拒绝，则直接执行onPermissionDenied方法
            boolean isPermissionSuccess = true;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isPermissionSuccess = false;
                    break;
                }
            }
            if (isPermissionSuccess) {
                onPermissionSuccess();
            } else {
                onPermissionDenied();
            }
        } else {
            onPermissionDenied();
        }
    }

    /**
     * 权限授予成功的回调
     */
    protected void onPermissionSuccess() {
        LoadingViewUtil.showLoading(MainActivity.this, true);
        location();
    }

    /**
     * 权限被拒绝的回调
     */
    protected void onPermissionDenied() {
        ToastUtil.showShort(DianApp.getContext(), "请在设置-应用-竞钓天下-权限中开启存储和定位权限等相应权限，以正常使用版本升级、获取附近的钓场等功能");
        SPUtils.put(context, "city", "北京市");
    }

    @PermissionDenied
    private void deny(DenyInfo denyInfo) {
        final FirstMuscleDialog confirmDiaLog = new FirstMuscleDialog(context, "", "在设置-应用-竞钓天下-权限中开启存储和定位权限，以正常使用版本升级、获取附近的钓场等功能"
                , "取消", "权限申请");
        confirmDiaLog.show();
        confirmDiaLog.setOnSureClickListener(new FirstMuscleDialog.OnSureClickListener() {
            @Override
            public void onCommitClick(View v) {
                confirmDiaLog.dismiss();
            }

            @Override
            public void oncannalClick(View v) {
                confirmDiaLog.dismiss();
                JPermissionUtil.goToMenu(context);
            }
        });
    }

    @PermissionCanceled
    private void cancel(CancelInfo cancelInfo) {
        final FirstMuscleDialog confirmDiaLog = new FirstMuscleDialog(context, "", "在设置-应用-竞钓天下-权限中开启存储和定位权限，以正常使用版本升级、获取附近的钓场等功能"
                , "取消", "权限申请");
        confirmDiaLog.show();
        confirmDiaLog.setOnSureClickListener(new FirstMuscleDialog.OnSureClickListener() {
            @Override
            public void onCommitClick(View v) {
                confirmDiaLog.dismiss();
            }

            @Override
            public void oncannalClick(View v) {
                confirmDiaLog.dismiss();
                JPermissionUtil.goToMenu(context);
            }
        });
    }

}
