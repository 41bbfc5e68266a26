/*
 * Shows the current user's signed-up events in a paged list with pull-to-refresh and load-more.
 * Refresh and load-more both call setData. setData builds a MathCollectListEntity from the current
 * page, status "1" and the stored uid, turns it into JSON, encodes it with EncodeUtil and asks the
 * presenter for that page. The presenter answers through onSuccess, which appends results to the
 * shared list, or onFail, which stops the indicators and rolls back a load-more page. The shared
 * state between these callbacks is page and list.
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

public class AllEventSignUpFragment extends BaseFragment implements SignUpListRule.V{
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.game_tw)
    TwinklingRefreshLayout refreshlayout;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Backs the adapter and is shared by every callback. Each page's results are appended here,
     * and a refresh empties it before page 1 is requested.
     */
    private List<SignUpListBean.ListBean> list=new ArrayList<>();
    private CommonAdapter<SignUpListBean.ListBean> adapter;
    /**
     * One-based page number for the next request. Page 1 is what tells onSuccess to build a new
     * adapter instead of just notifying the old one.
     */
    private int page=1;
    private SignUpListRule.P presenter;

    @Override
    protected int bindView() {
        return R.layout.activity_all_event;
    }

    @Override
    protected BasePresenter genPresenter() {
        // The presenter is kept as the rule interface so getSignUpList can be called, and is cast
        // to BasePresenter for the base class.
        presenter=new SignupListPresenter(InjectUtil.provideSignupList(BaseApplication.getContext()));
        return (BasePresenter) presenter;
    }

    @Override
    protected void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));


        refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                // Resetting the page and clearing the list before the request makes page 1's
                // result replace the rows rather than extend them.
                page = 1;
                list.clear();
                setData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page number is advanced before the request; onFail rolls it back if the
                // request fails.
                page++;
                setData();
            }
        });


        // The first load starts from an empty list, so setData also forces page to 1.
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
        // Read from shared preferences, falling back to an empty string when no uid is stored. It
        // is sent as app_uid.
        String uid = (String) SPUtils.get(getContext(), "uid", "");

        MathCollectListEntity mathCollectListEntity = new MathCollectListEntity();
        mathCollectListEntity.setPage(page + "");
        // Status "1" selects signed-up events, per the field note in MathCollectListEntity.
        mathCollectListEntity.setZt("1");
        mathCollectListEntity.setApp_uid(uid);
        String json = new Gson().toJson(mathCollectListEntity);
        // If encoding throws, the trace is printed and no request goes out. Neither onSuccess nor
        // onFail then runs, so no indicator is finished and page is not rolled back.
        try {
            String aes = EncodeUtil.encode(json);
            presenter.getSignUpList(aes);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(Object data, String message, int requaetCode) {
        SignUpListBean signUpListBean= (SignUpListBean) data;
        // An empty page leaves the list unchanged. It then only affects the empty-state check
        // below.
        list.addAll(signUpListBean.getList());
        // The empty view depends on the total gathered so far, not on this page. For example, only
        // a first page with no entries hides the list.
        if (list.size()==0){
            ll_no_data.setVisibility(View.VISIBLE);
            refreshlayout.setVisibility(View.GONE);
        }else {
            ll_no_data.setVisibility(View.GONE);
            refreshlayout.setVisibility(View.VISIBLE);
        }
        // Page 1 (first load or refresh) ends both indicators and binds a new adapter over the
        // same list. Later pages notify the existing adapter. For example, a load-more from page 1
        // sends page 2 and takes the else branch.
        if (page==1){
            refreshlayout.finishRefreshing();
            refreshlayout.finishLoadmore();
            adapter=new CommonAdapter<SignUpListBean.ListBean>(getContext(),R.layout.item_all_event,list) {
                @Override
                protected void convert(ViewHolder holder, final SignUpListBean.ListBean s, int position) {
                    holder.setText(R.id.tv_title,s.getTitle());
                    holder.setText(R.id.tv_address,s.getAddress());
                    holder.setText(R.id.tv_time,s.getBmtimes()+"  -  "+s.getBmtimee());
                    holder.setText(R.id.tv_type,s.getBmstaut());
                    // The listener captures the bound item s, so a tap opens
                    // CompetitionDetailActivity with that item's id as the "id" extra.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getContext(),CompetitionDetailActivity.class)
                                          .putExtra("id",s.getId()));
                        }
                    });
                }
            };
            recyclerview.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
            refreshlayout.finishLoadmore();
        }
    }

    @Override
    public void onFail(String error) {
        ToastUtil.showShort(getContext(),error);
        // Whichever indicator runs is finished, and a failed load-more gives its page back.
        refreshlayout.finishRefreshing();
        refreshlayout.finishLoadmore();
        // Only load-more pages are given back. For example, a failed request for page 3 sets page
        // to 2, so the next load-more asks for 3 again; page 1 never drops below 1.
        if (page > 1) {
            page--;
        }
    }
}
