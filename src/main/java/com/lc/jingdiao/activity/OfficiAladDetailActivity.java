/*
 * Loads one article through the presenter, using the "id" extra and the stored token, and shows a
 * loading view until a V callback arrives. onSuccess renders the article HTML in the WebView and
 * sets the collect icon from sc_state. onFail shows the message. onClick toggles the collect state
 * with a direct POST, sending users with no stored phone to LoginActivity instead. After a
 * successful response it posts event 303 and updates the icon.
 */
package com.lc.jingdiao.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BaseApplication;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.bean.ConsultiveDetailBean;
import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.okhttp.ICallBack;
import com.lc.jingdiao.okhttp.Okhttp;
import com.lc.jingdiao.okhttp.ResultEnum;
import com.lc.jingdiao.presentation.presenter.ConsultiveDetailPresenter;
import com.lc.jingdiao.presentation.rule.ConsultiveDetailRule;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.presentation.view.util.InjectUtil;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.LoadingViewUtil;
import com.lc.jingdiao.utils.eventbus.Event;
import com.lc.jingdiao.utils.eventbus.EventBusUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 资讯详情：文章显示在网页里，可收藏（收藏或取消后发送事件303，收藏的资讯重新加载）
 */
public class OfficiAladDetailActivity extends BaseActivity implements ConsultiveDetailRule.V {

    TitleBar title;
    WebView webView;
    ImageView iv_collect;

    private ConsultiveDetailRule.P presenter;
    private String id;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_officiala_detail);
    }

    @Override
    protected void initData() {
        // Kept in a field because onClick sends the same id when collecting.
        id = getIntent().getStringExtra("id");
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("资讯详情");
        title.getTxtTitle().setTextColor(getResources().getColor(R.color.Cr_222222));
        title.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An empty token is passed when none is stored. Loading is shown after the call starts and
        // is hidden in both onSuccess and onFail.
        presenter.getConsultiveDetail(id, (String) SPUtils.get(context, "token", ""));
        LoadingViewUtil.showLoading(this, true);
    }

    @Override
    protected BasePresenter genPresenter() {
        // The presenter is held under its rule interface for the view calls, and the same object
        // is returned cast to BasePresenter for the base class.
        presenter = new ConsultiveDetailPresenter(InjectUtil.provideConsultiveDetail(BaseApplication.getContext()));
        return (BasePresenter) presenter;
    }

    @Override
    public void onSuccess(Object result, String msg, int tag) {
        hideLoading();
        ConsultiveDetailBean.DataBean data = ((ConsultiveDetailBean) result).getData();
        // A null base URL means relative links and images in the content are not resolved against
        // any site. The HTML is decoded as UTF-8.
        webView.loadDataWithBaseURL(null, data.getContent(), "text/html", "utf-8", null);
        // sc_state "1" means collected and picks the blue icon. Any other value shows the grey
        // one.
        iv_collect.setImageResource(data.getSc_state().equals("1") ? R.mipmap.icon_blue_collect : R.mipmap.icon_hui_collect);
    }

    @Override
    public void onFail(String msg) {
        hideLoading();
        ToastUtil.showLong(context, msg);
    }

    public void onClick(View view) {
        // No stored phone counts as not logged in: the login screen opens and no request is sent.
        if (SPUtils.get(context, "phone", "").equals("")) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        Okhttp.getInstance().requestPostMap(NC.IP + NC.CONSULTIVECOLLECT, SuccessBean.class, map, new ICallBack() {
            @Override
            public void onSuccess(Object data) {
                SuccessBean bean = (SuccessBean) data;
                ToastUtil.showLong(context, bean.getMsg());
                EventBusUtils.sendEvent(new Event<String>(303));
                // The icon follows the returned message text, not a state field. Only the exact
                // message 收藏成功 turns it blue, and any other message shows grey.
                iv_collect.setImageResource(bean.getMsg().equals("收藏成功") ? R.mipmap.icon_blue_collect : R.mipmap.icon_hui_collect);
            }

            @Override
            public void onFail(ResultEnum resultEnum, int code, String msg, Object data) {
                ToastUtil.showLong(context, msg);
            }
        });
    }
}
