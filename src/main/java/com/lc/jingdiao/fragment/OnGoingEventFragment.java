/*
 * Shows a paged, pull-to-refresh list of sign-up entries filtered by zt. Requests go through a
 * SignUpListRule.P presenter, which reports back to this view's onSuccess or onFail. initData
 * wires the refresh layout and asks for page 1. A refresh clears list and starts again at page 1,
 * while load-more asks for the next page. setData packs page, zt and the stored uid into a
 * MathCollectListEntity, turns it into JSON, passes it through EncodeUtil.encode and hands the
 * result to the presenter.
 */
package com.lc.jingdiao.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lc.jingdiao.BaseApplication;
import com.lc.jingdiao.BaseFragment;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.activity.CompetitionDetailActivity;
import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;
import com.lc.jingdiao.bean.SignUpListBean;
import com.lc.jingdiao.entity.MathCollectListEntity;
import com.lc.jingdiao.presentation.presenter.SignupListPresenter;
import com.lc.jingdiao.presentation.rule.SignUpListRule;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.presentation.view.util.InjectUtil;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.EncodeUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:赛事列表-进行中的赛事
 */
public class OnGoingEventFragment extends BaseFragment implements SignUpListRule.V {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.game_tw)
    TwinklingRefreshLayout refreshlayout;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    private CommonAdapter<SignUpListBean.ListBean> adapter;

    /**
     * Holds the rows of every page loaded so far, in request order; it is cleared only by a
     * refresh and by the initial load.
     */
    private List<SignUpListBean.ListBean> list = new ArrayList<>();
    /**
     * Page number sent with the next request: 1 after a refresh, raised by load-more, and lowered
     * again by onFail when that page fails.
     */
    private int page = 1;
    /**
     * Status filter of this tab: "2" the sign-ups not over yet; EndEventFragment sets "3".
     */
    protected String zt = "2";

    @Override
    protected int bindView() {
        return R.layout.ongoing_event;
    }

    /**
     * Assigned only in genPresenter; setData dereferences it, so genPresenter must have run before
     * initData starts the first request.
     */
    private SignUpListRule.P presenter;

    @Override
    protected void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                page = 1;
                list.clear();
                setData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                setData();
            }
        });
        list.clear();
        setData();
    }

    private void setData() {
        if (list.isEmpty()) {
            page = 1;//列表已清空（筛选条件改变、刷新）或首页失败时从第一页开始
            //清空后都立即调用本方法：通知适配器，回复到达前点击的行不会再按位置取已清空的列表
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Read with "" as the fallback, so with no stored uid the request carries an empty
        // app_uid.
        String app_uid = (String) SPUtils.get(getContext(), "uid", "");

        MathCollectListEntity entity = new MathCollectListEntity();
        entity.setPage(page + "");
        entity.setZt(zt);
        entity.setApp_uid(app_uid);

        String beanJson = new Gson().toJson(entity);
        // Any exception from encoding is only printed; no request goes out, so neither onSuccess
        // nor onFail runs for this page.
        try {
            String data = EncodeUtil.encode(beanJson);
            presenter.getSignUpList(data);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BasePresenter genPresenter() {
        presenter = new SignupListPresenter(InjectUtil.provideSignupList(BaseApplication.getContext()));
        return (BasePresenter) presenter;
    }

    @Override
    public void onSuccess(Object obj, String msg, int tag) {
        SignUpListBean bean = (SignUpListBean) obj;
        // Appends rather than replaces, so page 2 rows follow page 1 rows; the empty view shows
        // only when the combined list is still empty.
        list.addAll(bean.getList());
        if (list.size() == 0) {
            ll_no_data.setVisibility(View.VISIBLE);
            refreshlayout.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            refreshlayout.setVisibility(View.VISIBLE);
        }

        // Page 1 only follows the first load or a refresh, so both indicators are stopped and a
        // fresh adapter is built over list; later pages keep the adapter, notify it and stop only
        // load-more.
        if (page == 1) {
            refreshlayout.finishRefreshing();
            refreshlayout.finishLoadmore();

            adapter = new CommonAdapter<SignUpListBean.ListBean>(getContext(), R.layout.item_all_event, list) {
                @Override
                protected void convert(ViewHolder holder, SignUpListBean.ListBean signUpListBean, int position) {
                    holder.setText(R.id.tv_title, signUpListBean.getTitle());
                    holder.setText(R.id.tv_address, signUpListBean.getAddress());
                    holder.setText(R.id.tv_time, signUpListBean.getBmtimes() + "  -  " + signUpListBean.getBmtimee());
                    holder.setText(R.id.tv_type, signUpListBean.getBmstaut());
                    // The listener captures the bean bound to this row rather than looking a row
                    // up by position, so the detail screen gets this row's id.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getContext(), CompetitionDetailActivity.class)
                                    .putExtra("id", signUpListBean.getId()));
                        }
                    });
                }
            };
            recyclerview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            refreshlayout.finishLoadmore();
        }
    }

    /**
     * Finishes whichever indicator runs; a failed load-more gives its page back.
     */
    @Override
    public void onFail(String msg) {
        refreshlayout.finishRefreshing();
        refreshlayout.finishLoadmore();
        // Example: load-more raised page from 2 to 3 and page 3 failed, so page goes back to 2 and
        // the next load-more asks for 3 again; page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        ToastUtil.showShort(getContext(), msg);
    }

}
