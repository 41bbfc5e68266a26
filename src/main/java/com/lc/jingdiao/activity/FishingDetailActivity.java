/*
 * Shows one fishing spot. initData reads the "id" extra, and request posts it to the detail
 * endpoint and fills the title, texts, star rating, collect icon and banner. A second post sends
 * the saved coordinates, and the nearby spots come back as a list whose rows open another copy of
 * this screen with their own id. Tapping collect needs a saved phone, or else it opens login; the
 * server's reply text then decides the star icon. Tapping the phone icon goes through callPhone,
 * which hands control to JPermissionAspect; the aspect may proceed through CallPhoneClosure into
 * callPhoneBody, or route to deny or cancel, which both show a dialog that leads to settings.
 */
package com.lc.jingdiao.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.MultiItemTypeAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;
import com.lc.jingdiao.bean.CommercialDetailBean;
import com.lc.jingdiao.bean.NearFishBean;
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
import com.lc.jingdiao.widget.StarBarView;
import com.stx.xhb.xbanner.XBanner;
import com.zinc.libpermission.JPermissionAspect;
import com.zinc.libpermission.annotation.Permission;
import com.zinc.libpermission.annotation.PermissionCanceled;
import com.zinc.libpermission.annotation.PermissionDenied;
import com.zinc.libpermission.bean.CancelInfo;
import com.zinc.libpermission.bean.DenyInfo;
import com.zinc.libpermission.utils.JPermissionUtil;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能描述：钓场详情
 */
public class FishingDetailActivity extends BaseActivity {
    /**
     * The bound views below are assigned by FishingDetailActivity_ViewBinding, so they are null
     * before binding and again after unbind.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * A new adapter is built each time the nearby request succeeds.
     */
    private CommonAdapter<NearFishBean.DataBean> adapter;
    /**
     * Shared backing list: the adapter renders it, and the row click listener indexes it by
     * position, so both must see the same contents.
     */
    private List<NearFishBean.DataBean> list = new ArrayList<>();

    @BindView(R.id.sb_level)
    StarBarView sb_level;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_pz_type)
    TextView tv_pz_type;
    @BindView(R.id.tv_dc_type)
    TextView tv_dc_type;
    @BindView(R.id.iv_phone)
    ImageView iv_phone;
    @BindView(R.id.tv_cont)
    TextView tv_cont;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private String sc_state;
    @BindView(R.id.iv_no_banner)
    ImageView iv_no_banner;

    /**
     * Spot id from the launching intent; request and collcet both post it as "id", and it is null
     * if the extra is absent.
     */
    private String id;

    @Override
    protected void bindView() {
        // The binding class finds views inside this layout, so it must be set before binding runs.
        setContentView(R.layout.activity_fishing_detail);
    }

    @Override
    protected BasePresenter genPresenter() {
        // No presenter is used; this screen calls Okhttp directly.
        return null;
    }

    @Override
    protected void initData() {
        // The id has to be read before request() runs, because request puts it into its post map.
        id = getIntent().getStringExtra("id");
        request();
        // Both values default to "" when unsaved, so zuobiao may be just ","; with jingdu "120.1"
        // and weidu "30.2" it becomes "120.1,30.2".
        String jingdu = (String) SPUtils.get(context, "jingdu", "");
        String weidu = (String) SPUtils.get(context, "weidu", "");
        // Turning off both scroll directions stops the RecyclerView from scrolling by itself.
        recyclerview.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollHorizontally() {
                //不需要水平滚动
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                //不需要垂直滚动
                return false;
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("zuobiao",jingdu+","+weidu);
        // Nearby lookup; the failure callback does nothing, so the list stays empty and no message
        // appears.
        Okhttp.getInstance().requestPostMap(NC.NEARFISHING, NearFishBean.class, map, new ICallBack() {
            @Override
            public void onSuccess(Object data) {
                NearFishBean bean = (NearFishBean) data;

                // Clearing before addAll replaces the rows instead of adding to the previous
                // response.
                list.clear();
                list.addAll(bean.getData());
                adapter = new CommonAdapter<NearFishBean.DataBean>(context, R.layout.item_place_fish, list) {
                    @Override
                    protected void convert(ViewHolder holder, NearFishBean.DataBean dataBean, int position) {
                        ImageView iv_pic = holder.getView(R.id.iv_pic);
                        // If the picture fails to load, Glide shows icon_list_zw instead.
                        Glide.with(context).load(dataBean.getPic()).apply(new RequestOptions().error(R.mipmap.icon_list_zw)).into(iv_pic);
                        holder.setText(R.id.iv_juli, dataBean.getJuli());
                        holder.setText(R.id.tv_title, dataBean.getTitle());
                        holder.setText(R.id.tv_pz_type, dataBean.getDc_type());
                        holder.setText(R.id.tv_dc_type, "可钓品类：" + dataBean.getPz_type());
                        holder.setText(R.id.tv_address, dataBean.getAddress());
                        StarBarView sb_child_score = holder.getView(R.id.sb_child_score);
                        // The row's star bar is set from the item's level, the same way the header
                        // uses sb_level.
                        sb_child_score.setStarMark(dataBean.getLevel());
                    }
                };
                recyclerview.setAdapter(adapter);
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Starts a new instance stacked on this one, with the tapped row's id
                        // taken from the shared list by adapter position.
                        startActivity(new Intent(context, FishingDetailActivity.class).putExtra("id",list.get(position).getId()));
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Returning false leaves long presses unhandled.
                        return false;
                    }
                });
            }

            @Override
            public void onFail(ResultEnum resultEnum, int code, String msg, Object data) {
            }
        });
    }

    @Override
    protected void onResume() {
        // Only delegates; the screen does not reload when it returns to the front.
        super.onResume();
    }

    /**
     * Posts the id to the detail endpoint and fills the header views, the phone click, the collect
     * icon and the banner from the response.
     */
    private void request() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);

        Okhttp.getInstance().requestPostMap(NC.COMMERCIALDETAIL, CommercialDetailBean.class, map, new ICallBack() {
            @Override
            public void onSuccess(Object data) {
                // Final so the click listener and banner adapter can still read the response after
                // this callback returns.
                final CommercialDetailBean bean = (CommercialDetailBean) data;
                sb_level.setStarMark(bean.getData().getLevel());
                tv_address.setText(bean.getData().getAddress());
                tv_dc_type.setText(bean.getData().getDc_type());
                tv_pz_type.setText("可钓品类：" + bean.getData().getPz_type());
                tv_title.setText(bean.getData().getTitle());
                tv_cont.setText(bean.getData().getContent());
                // The try covers only attaching the listener; the click runs later, outside it, so
                // exceptions thrown by callPhone are not caught here.
                try {
                    iv_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The phone number is read from the response when the icon is tapped.
                            callPhone(bean.getData().getPhone());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Collect flag: "0" gives the empty star and any other value, such as "1", gives
                // the full star.
                sc_state = bean.getData().getSc_state();
                if (bean.getData().getSc_state().equals("0")) {
                    iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.home_venue_star_empty));
                } else {
                    iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.home_venue_star_full));
                }

                // With no pictures, the placeholder image shows and the banner is hidden, but the
                // banner still receives the empty list.
                if(bean.getData().getPic().size()==0){
                    iv_no_banner.setVisibility(View.VISIBLE);
                    banner.setVisibility(View.GONE);
                }else {
                    iv_no_banner.setVisibility(View.GONE);
                    banner.setVisibility(View.VISIBLE);
                }
                //要显示的图片、视频或者其他view集合
                banner.setBannerData(bean.getData().getPic());
                banner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        //在此使用具体的加载方式
                        String url = bean.getData().getPic().get(position);
                        // icon_zw shows while each banner image loads.
                        Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.mipmap.icon_zw)).into((ImageView) view);
                    }
                });
            }

            @Override
            public void onFail(ResultEnum resultEnum, int code, String msg, Object data) {
                // The server message is shown as a toast; the views keep their layout defaults.
                ToastUtil.showLong(context, msg);
            }
        });
    }

    /**
     * Posts the id to the collect endpoint, shows the server message, broadcasts an event, and
     * sets the star from the reply.
     */
    private void collcet() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);

        Okhttp.getInstance().requestPostMap(NC.COMMERCIALCOLLECT, SuccessBean.class, map, new ICallBack() {
            @Override
            public void onSuccess(Object data) {
                SuccessBean bean = (SuccessBean) data;
                ToastUtil.showLong(context, bean.getMsg());
                // An Event with code 300 is sent on every successful reply, whatever its message
                // says.
                EventBusUtils.sendEvent(new Event<String>(300));

                // Only the exact text 收藏成功 gives the full star; any other success message gives
                // the empty star.
                if (bean.getMsg().equals("收藏成功")) {
                    iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.home_venue_star_full));
                } else {
                    iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.home_venue_star_empty));
                }

            }

            @Override
            public void onFail(ResultEnum resultEnum, int code, String msg, Object data) {
                ToastUtil.showLong(context, msg);
            }
        });
    }


    /**
     * Called through the binding class's debounced listeners on iv_collect and iv_back.
     */
    @OnClick({R.id.iv_collect, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                // An empty saved phone is read as not logged in, so LoginActivity opens and the
                // collect is not sent.
                String phone = (String) SPUtils.get(context, "phone", "");
                if (phone.equals("")) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    collcet();
                }
                break;

            case R.id.iv_back:
                finish();
                break;
        }
    }



    /**
     * Built once in the static initializer; callPhone needs it to create each join point.
     */
    private static JoinPoint.StaticPart callPhoneJoinPoint = null;
    /**
     * Filled lazily by the first callPhone through reflection, then reused.
     */
    private static Annotation callPhoneAnnotation;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Describes callPhone as a method-execution join point with the signature public void
        // callPhone(String phoneNum); the "1" is the public modifier flag.
        Factory factory = new Factory("FishingDetailActivity.java", FishingDetailActivity.class);
        callPhoneJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "callPhone", "com.lc.jingdiao.activity.FishingDetailActivity", "java.lang.String", "phoneNum", "", "void"), 306);
    }

    /**
     * Starts an ACTION_CALL intent for "tel:" plus the number, so "123" gives tel:123; that intent
     * needs CALL_PHONE, which is why it is reached only through the aspect.
     */
    static final void callPhoneBody(FishingDetailActivity me, String phoneNum, JoinPoint joinPoint) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        me.startActivity(intent);
    }

    // Woven by AspectJ: the permission aspect decides whether the call body runs
    @Permission(requestCode = 100,value = Manifest.permission.CALL_PHONE)
    public void callPhone(String phoneNum) {

        try {
            // The join point records this activity as both this and target, with phoneNum as its
            // argument.
            JoinPoint joinPoint = Factory.makeJP(callPhoneJoinPoint, this, this, phoneNum);
            JPermissionAspect aspect = JPermissionAspect.aspectOf();
            // The closure stores the activity, the number and the join point; proceeding the
            // returned ProceedingJoinPoint ends in CallPhoneClosure.run and then callPhoneBody.
            ProceedingJoinPoint proceedingJoinPoint = new CallPhoneClosure(new Object[]{this, phoneNum, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = callPhoneAnnotation;
            // The @Permission annotation, CALL_PHONE with request code 100, is looked up by
            // reflection only when the cache is still empty.
            if (annotation == null) {
                annotation = FishingDetailActivity.class.getDeclaredMethod("callPhone", new Class[]{String.class}).getAnnotation(Permission.class);
                callPhoneAnnotation = annotation;
            }
            // The aspect uses the annotation to decide whether to proceed to the call or to hand
            // off to the denied or canceled handlers.
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permission)annotation);
        } catch (Throwable throwable) {
            // Any Throwable, including a checked one such as NoSuchMethodException from the
            // reflection, is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    //申请失败
    @PermissionDenied    //100
    private void deny(DenyInfo denyInfo) {

        // One dialog callback only dismisses; the other also opens the app's settings page through
        // JPermissionUtil.goToMenu.
        final FirstMuscleDialog confirmDiaLog = new FirstMuscleDialog(context, "", "在设置-应用-竟钓天下-权限中开启拨打电话权限，以正常使用拨打电话功能", "取消", "权限申请");
        confirmDiaLog.show();
        confirmDiaLog.setOnSureClickListener(new FirstMuscleDialog.OnSureClickListener() {
            @Override
            public void onCommitClick(View view) {
                confirmDiaLog.dismiss();
            }

            @Override
            public void oncannalClick(View v) {
                confirmDiaLog.dismiss();
                JPermissionUtil.goToMenu(context);
            }
        });
    }

    //取消申请
    @PermissionCanceled
    private void cancel(CancelInfo cancelInfo) {
        // Shows the same dialog and callbacks as deny, so refusing and canceling look the same to
        // the user.
        final FirstMuscleDialog confirmDiaLog = new FirstMuscleDialog(context, "", "在设置-应用-竟钓天下-权限中开启拨打电话权限，以正常使用拨打电话功能", "取消", "权限申请");
        confirmDiaLog.show();
        confirmDiaLog.setOnSureClickListener(new FirstMuscleDialog.OnSureClickListener() {
            @Override
            public void onCommitClick(View view) {
                confirmDiaLog.dismiss();
            }

            @Override
            public void oncannalClick(View v) {
                confirmDiaLog.dismiss();
                JPermissionUtil.goToMenu(context);
            }
        });
    }

    /**
     * The cast to T is erased, so t is thrown without a checked-exception declaration; the
     * RuntimeException return type lets callers write throw sneakyThrow(...), although it never
     * returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }
}
