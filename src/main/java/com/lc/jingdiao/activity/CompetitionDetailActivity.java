/*
 * Shows one match and lets a logged-in user sign up for it or toggle it as a favourite. Details
 * are fetched on every onResume with the stored uid and the "id" extra, serialized with Gson and
 * passed through EncodeUtil. The presenter answers through onSuccess with tag 0 for details, 1 for
 * sign-up and any other tag for the favourite toggle. The detail response fills type, which the
 * next sign-up sends, and sc_state, which decides whether the next toggle adds or removes. Without
 * a stored phone number, sign-up and favourite clicks open LoginActivity instead.
 */
package com.lc.jingdiao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BaseApplication;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.bean.CompetionDetailBean;
import com.lc.jingdiao.bean.MathCollectBean;
import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.entity.CompeDetailEntity;
import com.lc.jingdiao.entity.MathCollectEntity;
import com.lc.jingdiao.presentation.presenter.CompetionDetailPresenter;
import com.lc.jingdiao.presentation.rule.CompetionDetailRule;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.presentation.view.util.InjectUtil;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.EncodeUtil;
import com.lc.jingdiao.utils.eventbus.Event;
import com.lc.jingdiao.utils.eventbus.EventBusUtils;

/**
 * 赛事详情：报名、收藏（extra "id" 为赛事id）
 */
public class CompetitionDetailActivity extends BaseActivity implements CompetionDetailRule.V, View.OnClickListener {

    /**
     * Indexed by the numeric match type, where 0 gives a blank label.
     */
    private static final String[] TYPES = {"", "入段赛", "一类赛", "二类赛", "三类赛", "四类赛"};
    /**
     * Parallel to TYPES; entry 0 is 0, which setBackgroundResource treats as no background.
     */
    private static final int[] TYPE_SHAPES = {0, R.drawable.shape_26ba8f, R.drawable.shape_2fa0ee,
            R.drawable.shape_7363e4, R.drawable.shape_f48f23, R.drawable.shape_f65252};
    /**
     * Indexed by the numeric bmzt value; only "2" (立即报名) gets the blue button.
     */
    private static final String[] STATES = {"", "已报名", "立即报名", "名额已满", "报名未开始", "报名截止"};

    private CompetionDetailRule.P presenter;
    private String id;
    private String type = "";
    /**
     * "1" means favourited; the value is "0" until the details arrive.
     */
    private String sc_state = "0";
    private ImageView iv_collect;
    private TextView tv_sign_up;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_competition_detail);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        TitleBar title = findViewById(R.id.title);
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("赛事详情");
        title.getTxtTitle().setTextColor(getResources().getColor(R.color.Cr_222222));
        title.getBtnBack().setOnClickListener(this);
        iv_collect = findViewById(R.id.iv_collect);
        tv_sign_up = findViewById(R.id.tv_sign_up);
        iv_collect.setOnClickListener(this);
        tv_sign_up.setOnClickListener(this);
    }

    /**
     * 每次回到本页（包括登录之后）重新获取详情，报名与收藏状态随之更新
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDetail();
    }

    private void getDetail() {
        CompeDetailEntity entity = new CompeDetailEntity();
        entity.setApp_uid(uid());
        entity.setId(id);
        // presenter was set by genPresenter in the base onCreate, which runs before onResume.
        presenter.getCompetionDetail(keys(entity));
    }

    @Override
    protected BasePresenter genPresenter() {
        presenter = new CompetionDetailPresenter(InjectUtil.provideCompetionDetail(BaseApplication.getContext()),
                InjectUtil.provideSignUP(BaseApplication.getContext()), InjectUtil.provideMathCollect(BaseApplication.getContext()));
        return (BasePresenter) presenter;
    }

    @Override
    public void onClick(View view) {
        // Back is checked first, so a logged-out user can still leave; the final else handles
        // iv_collect, the only other registered view.
        if (view.getId() == R.id.title_bar_btn_back) {
            finish();
        } else if ("".equals(SPUtils.get(context, "phone", ""))) {
            startActivity(new Intent(context, LoginActivity.class));
        } else if (view.getId() == R.id.tv_sign_up) {
            // 报名接口的参数依次为 token（请求头）、ss_type（赛事类别）、match_id
            presenter.getSignUP((String) SPUtils.get(context, "token", ""), type, id);
        } else {
            MathCollectEntity entity = new MathCollectEntity();
            entity.setUid(uid());
            entity.setApp_uid(uid());
            // Flips the current state: with sc_state "1" the edit is "0", and otherwise it is "1".
            entity.setEdit("1".equals(sc_state) ? "0" : "1");
            entity.setMatchidid(id);
            presenter.getMathCollect(keys(entity));
        }
    }

    private String uid() {
        return (String) SPUtils.get(context, "uid", "");
    }

    private static String keys(Object entity) {
        try {
            return EncodeUtil.encode(new Gson().toJson(entity));
        } catch (Exception e) {
            // Any encoding exception is rethrown unchecked, so the request is never sent with
            // plain JSON.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onSuccess(Object result, String msg, int tag) {
        if (tag == 0) {
            CompetionDetailBean.DataBean match = ((CompetionDetailBean) result).getData();
            type = match.getType();
            ((TextView) findViewById(R.id.tv_title)).setText(match.getTitle());
            TextView tv_type = findViewById(R.id.tv_type);
            // type must be "0" to "5". For example, "2" shows 一类赛 on shape_2fa0ee, while a
            // non-number or a larger value throws.
            tv_type.setText(TYPES[Integer.parseInt(type)]);
            tv_type.setBackgroundResource(TYPE_SHAPES[Integer.parseInt(type)]);
            ((TextView) findViewById(R.id.tv_city)).setText(match.getCity());
            ((TextView) findViewById(R.id.tv_address)).setText("地点：" + match.getAddress());
            ((TextView) findViewById(R.id.tv_sign_time)).setText("报名时间：" + match.getBmtimes() + " ~ " + match.getBmtimee());
            ((TextView) findViewById(R.id.tv_match_time)).setText("比赛时间：" + match.getLc_times() + " ~ " + match.getLc_timee());
            ((TextView) findViewById(R.id.tv_cont)).setText(match.getContent());
            tv_sign_up.setText(STATES[Integer.parseInt(match.getBmzt())]);
            // For example, bmzt "2" shows 立即报名 on blue, and "3" shows 名额已满 on grey.
            tv_sign_up.setBackgroundResource("2".equals(match.getBmzt()) ? R.drawable.shape_4895fe_rect_all_2dp : R.drawable.shape_cdcdcd_rect_all_2dp);
            showCollect(match.getSc_state());
        } else if (tag == 1) {
            ToastUtil.showShort(context, ((SuccessBean) result).getMsg());
            // Reloads the details so the button reflects the new sign-up state.
            getDetail();
        } else {
            ToastUtil.showShort(context, ((MathCollectBean) result).getMessage());
            // The new state is derived locally from the old one, not from the response.
            showCollect("1".equals(sc_state) ? "0" : "1");
            // 收藏的赛事列表（CollectEventFragment）收到301后重新加载
            EventBusUtils.sendEvent(new Event(301));
        }
    }

    private void showCollect(String state) {
        // Keeps sc_state in step with the icon, so the next click sends the opposite edit.
        sc_state = state;
        iv_collect.setImageResource("1".equals(state) ? R.mipmap.icon_blue_collect : R.mipmap.icon_hui_collect);
    }

    @Override
    public void onFail(String msg) {
        ToastUtil.showShort(context, msg);
    }
}
