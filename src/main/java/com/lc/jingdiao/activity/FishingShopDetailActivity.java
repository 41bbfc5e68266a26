/*
 * Shows the detail screen for one fishing spot. On every resume it reads the spot id from the
 * launching intent, posts it to the detail endpoint, and fills the title, address, description,
 * collect icon and picture banner from the response. Tapping the collect icon opens the login
 * screen when no phone number is stored in preferences; otherwise it posts the same id to the
 * collect endpoint and switches the icon based on the returned message. The phone icon gets its
 * listener only after a detail response arrives. Its tap goes through callPhone, which builds a
 * join point for the permission aspect, and the denied and canceled handlers both show a dialog
 * that leads to the app's settings.
 */
package com.lc.jingdiao.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.bean.FishingDetailBean;
import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.dialog.FirstMuscleDialog;
import com.lc.jingdiao.okhttp.ICallBack;
import com.lc.jingdiao.okhttp.Okhttp;
import com.lc.jingdiao.okhttp.ResultEnum;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.eventbus.Event;
import com.lc.jingdiao.utils.eventbus.EventBusUtils;
import com.stx.xhb.xbanner.XBanner;
import com.zinc.libpermission.JPermissionAspect;
import com.zinc.libpermission.annotation.Permission;
import com.zinc.libpermission.annotation.PermissionCanceled;
import com.zinc.libpermission.annotation.PermissionDenied;
import com.zinc.libpermission.bean.CancelInfo;
import com.zinc.libpermission.bean.DenyInfo;
import com.zinc.libpermission.utils.JPermissionUtil;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 钓场详情
 */

public class FishingShopDetailActivity extends BaseActivity {

    /**
     * Cached Permission annotation of callPhone; it is null until the first call looks it up by
     * reflection, then reused by every later call.
     */
    private static Annotation callPhoneAnnotation;
    /**
     * Static description of the callPhone execution, built once in initJoinPoints and shared by
     * every join point callPhone makes.
     */
    private static JoinPoint.StaticPart callPhoneStaticPart;

    @BindView(R.id.iv_no_banner)
    ImageView iv_no_banner;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.tv_cont)
    TextView tv_cont;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_phone)
    ImageView iv_phone;
    @BindView(R.id.tv_title)
    TextView tv_title;

    //钓场id
    private String id;

    static {
        // Runs at class load, so callPhoneStaticPart is set before any instance can reach
        // callPhone.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FishingShopDetailActivity.java", FishingShopDetailActivity.class);
        // Describes callPhone(String phoneNum) returning void on this class; the name and
        // parameter type must match the real method for the join point to describe it correctly.
        callPhoneStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "callPhone", "com.lc.jingdiao.activity.FishingShopDetailActivity",
                        "java.lang.String", "phoneNum", "", "void"), 214);
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_finshing_detail);
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Both the id and the detail are fetched again on every resume, so coming back from the
        // login screen started by the collect tap shows the current collect state.
        id=getIntent().getStringExtra("id");
        request();
    }

    private void request() {
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        Okhttp.getInstance().requestPostMap(NC.FISHINGDETAIL, FishingDetailBean.class, map, new ICallBack() {
            @Override
            public void onSuccess(Object obj) {
                FishingDetailBean fishingDetailBean = (FishingDetailBean) obj;
                tv_title.setText(fishingDetailBean.getData().getTitle());
                tv_address.setText(fishingDetailBean.getData().getAddress());
                tv_cont.setText(fishingDetailBean.getData().getContent());
                try {
                    // The listener is set here because the number is only known from the response;
                    // each refresh replaces the previous listener with one that captures the
                    // newest bean.
                    iv_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callPhone(fishingDetailBean.getData().getPhone());

                        }
                    });
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                // An sc_state of "0" selects the grey icon and any other value selects the blue
                // one; these are the same two icons collcet switches between.
                if(fishingDetailBean.getData().getSc_state().equals("0")){
                    iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.icon_hui_collect));
                }else{
                    iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.icon_blue_collect));
                }
                // An empty picture list hides the banner and shows the placeholder image; one or
                // more pictures do the reverse.
                if (fishingDetailBean.getData().getPic().size() == 0) {
                    iv_no_banner.setVisibility(View.VISIBLE);
                    banner.setVisibility(View.GONE);
                } else {
                    iv_no_banner.setVisibility(View.GONE);
                    banner.setVisibility(View.VISIBLE);
                }
                // The banner receives the list in both cases; with zero pictures it is already
                // hidden.
                banner.setBannerData(fishingDetailBean.getData().getPic());
                banner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        // Each page loads the picture at its position from the same list given to
                        // setBannerData, and shows icon_zw if loading fails.
                        Glide.with(context).load(fishingDetailBean.getData().getPic().get(position)).
                                apply(new RequestOptions().error(R.mipmap.icon_zw)).into((ImageView) view);
                    }
                });
            }

            @Override
            public void onFail(ResultEnum resultEnum, int code, String msg, Object obj) {
                // A failure only shows the server message; the fields keep whatever they showed
                // before.
                ToastUtil.showLong(context,msg);
            }
        });
    }

    @OnClick({R.id.iv_back,R.id.iv_collect})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collect:
                // Login is judged by the stored "phone" preference; when nothing is stored, the
                // default value makes the check send the user to LoginActivity instead of
                // collecting.
                String token=(String)SPUtils.get(context,"phone","");
                if(token.equals(""))
                {
                    startActivity(new Intent(context, LoginActivity.class));
                }else{
                    collcet();
                }

                break;
        }
    }

    /**
     * Posts the spot id to the collect endpoint; the icon that follows depends only on the
     * returned message text.
     */
    private void collcet() {
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        Okhttp.getInstance().requestPostMap(NC.COLLECTFISH, SuccessBean.class, map, new ICallBack() {
            @Override
            public void onSuccess(Object obj) {
                SuccessBean successBean = (SuccessBean) obj;
                // Event 302 goes out on the bus after every successful response, whatever the
                // message says.
                EventBusUtils.sendEvent(new Event<String>(302));
                ToastUtil.showLong(context, successBean.getMsg());
                        // Exact text match: "收藏成功" sets the blue icon and any other message sets
                        // the grey one, so different server wording changes the icon shown.
                        if (successBean.getMsg().equals("收藏成功")) {
                            iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.icon_blue_collect));
                        } else {
                            iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.icon_hui_collect));
                        }
                    }

            @Override
            public void onFail(ResultEnum resultEnum, int code, String msg, Object obj) {
                ToastUtil.showLong(context,msg);
            }
        });
    }
    @Override
    protected BasePresenter genPresenter() {
        // No presenter is used; this screen calls Okhttp directly.
        return null;
    }

    /**
     * Body that does the dialing: it builds an ACTION_CALL intent with a tel: URI (phoneNum "123"
     * gives "tel:123") and starts it from the given activity. ACTION_CALL places the call rather
     * than opening the dialer.
     */
    static final void callPhoneBody(FishingShopDetailActivity activity, String phoneNum, JoinPoint joinPoint) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        activity.startActivity(intent);
    }

    // The call runs through the permission aspect, which only proceeds to callPhoneBody once CALL_PHONE is granted.
    @Permission(requestCode = 100, value = Manifest.permission.CALL_PHONE)
    public void callPhone(String phoneNum) {
        try {
            JoinPoint joinPoint = Factory.makeJP(callPhoneStaticPart, this, this, phoneNum);
            JPermissionAspect aspect = JPermissionAspect.aspectOf();
            // The state array holds the three arguments callPhoneBody takes, in the same order.
            Object[] state = {this, phoneNum, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new CallPhoneClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = callPhoneAnnotation;
            // Reflection runs only on the first call; after that the annotation comes from the
            // static cache.
            if (annotation == null) {
                annotation = FishingShopDetailActivity.class.getDeclaredMethod("callPhone", String.class)
                        .getAnnotation(Permission.class);
                callPhoneAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permission) annotation);
        } catch (Throwable thrown) {
            // rethrow lets any Throwable, checked ones included, leave this method without being
            // declared or wrapped.
            throw rethrow(thrown);
        }
    }

    @PermissionDenied
    private void deny(DenyInfo denyInfo) {
        // The commit callback only closes the dialog, while the cancel callback also opens the
        // app's settings page via goToMenu.
        FirstMuscleDialog confirmDiaLog = new FirstMuscleDialog(context,"","在设置-应用-竟钓天下-权限中开启拨打电话权限，以正常使用拨打电话功能","取消","权限申请");
        confirmDiaLog.show();
        confirmDiaLog.setOnSureClickListener(new FirstMuscleDialog.OnSureClickListener() {
            @Override
            public void onCommitClick(View view) {
                confirmDiaLog.dismiss();
            }

            @Override
            public void oncannalClick(View view) {
                confirmDiaLog.dismiss();
                JPermissionUtil.goToMenu(context);
            }
        });
    }

    @PermissionCanceled
    private void cancel(CancelInfo cancelInfo) {
        //用户取消后再次申请的操作
        FirstMuscleDialog confirmDiaLog = new FirstMuscleDialog(context,"","在设置-应用-竟钓天下-权限中开启拨打电话权限，以正常使用拨打电话功能","取消","权限申请");
        // Same dialog and callbacks as deny, so a canceled request also offers the settings page.
        confirmDiaLog.show();
        confirmDiaLog.setOnSureClickListener(new FirstMuscleDialog.OnSureClickListener() {
            @Override
            public void onCommitClick(View view) {
                confirmDiaLog.dismiss();
            }

            @Override
            public void oncannalClick(View view) {
                confirmDiaLog.dismiss();
                JPermissionUtil.goToMenu(context);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
