/*
 * Paged search of fishing tackle shops, ten per request, with the keyword taken from the arguments
 * and replaced by event 400. Pull-to-refresh and a new keyword reset page to 1 and clear the list,
 * load-more raises page, and all of these then call setData. setData sends page, limit and
 * keyword, and appends each reply to the shared list. A first-page reply builds a new adapter,
 * while later pages notify the existing one. A failure rolls page back, so the page counter and
 * the list size stay in step.
 */
package com.lc.jingdiao.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lc.jingdiao.BaseFragment;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.activity.FishingShopDetailActivity;
import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.MultiItemTypeAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;
import com.lc.jingdiao.bean.SearchFishingBean;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.okhttp.ICallBack;
import com.lc.jingdiao.okhttp.Okhttp;
import com.lc.jingdiao.okhttp.ResultEnum;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.utils.eventbus.Event;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索渔具店
 */
public class SearchFishingFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.game_tw)
    TwinklingRefreshLayout refreshlayout;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    private CommonAdapter<SearchFishingBean.DataBeanX.DataBean> adapter;
    /**
     * Collects every page loaded so far; it is cleared by refresh and by a new keyword.
     */
    private List<SearchFishingBean.DataBeanX.DataBean> list = new ArrayList<>();
    /**
     * Page number counting from 1. Load-more raises it, a failed load-more lowers it again, and
     * setData forces it to 1 whenever the list is empty.
     */
    private int page = 1;
    private String title;

    @Override
    protected int bindView() {
        return R.layout.activity_search_place;
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        // Like the all-results fragment, this needs an arguments bundle; a missing "title" key
        // gives an empty string.
        title = getArguments().getString("title", "");

        refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // setData sees the now-empty list and notifies the adapter, so the old rows
                // disappear before the reply arrives.
                page = 1;
                list.clear();
                setData(title);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before the request and given back in onFail, so a failed
                // load-more is asked for again on the next attempt.
                page++;
                setData(title);
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Emptying the list first means setData starts at page 1, and the first reply builds the
        // adapter.
        list.clear();
        setData(title);
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // 400: a new search keyword was entered
        if (event.getCode() == 400) {
            // The cast assumes that events with code 400 carry a String.
            title = (String) event.getData();
            page = 1;
            list.clear();
            setData(title);
        }
    }

    private void setData(String title) {
        // Example: if page 1 fails, the list stays empty and page stays 1. A later load-more
        // raises page to 2, but this check resets it to 1, so page 1 is asked for again.
        if (list.isEmpty()) {
            page = 1;//列表已清空（筛选条件改变、刷新）或首页失败时从第一页开始
            //清空后都立即调用本方法：通知适配器，回复到达前点击的行不会再按位置取已清空的列表
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        Map<String, Object> params = new HashMap<>();
        // Page and limit are sent as strings. Each request asks for at most 10 items, starting at
        // page 1.
        params.put("page", page + "");
        params.put("limit", "10");
        params.put("title", title);
        Okhttp.getInstance().requestGet(NC.SELCETYUJUDIAN, SearchFishingBean.class, params, new ICallBack() {
            @Override
            public void onSuccess(Object result) {
                if (getView() == null) {
                    return;//视图已销毁（已离开该页）时不再处理
                }
                SearchFishingBean search = (SearchFishingBean) result;
                // Replies are appended. Page 1 always follows an emptied list, so it starts from
                // scratch.
                list.addAll(search.getData().getData());
                // The size counts every page loaded, so the no-data view appears only when nothing
                // at all was found.
                if (list.size() == 0) {
                    refreshlayout.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                } else {
                    refreshlayout.setVisibility(View.VISIBLE);
                    ll_no_data.setVisibility(View.GONE);
                }
                // The first page builds a new adapter and ends the refresh animation (and a
                // load-more that asked for it again); later pages reuse the adapter, end the
                // load-more animation, and notify it.
                if (page == 1) {
                    // The adapter wraps the list field itself, so later appends only need
                    // notifyDataSetChanged.
                    adapter = new CommonAdapter<SearchFishingBean.DataBeanX.DataBean>(getContext(), R.layout.item_fishing_shop, list) {
                        @Override
                        protected void convert(ViewHolder holder, SearchFishingBean.DataBeanX.DataBean dataBean, int position) {
                            ImageView iv = holder.getView(R.id.iv_pic);
                            Glide.with(getContext())
                                    .load(dataBean.getPic())
                                    .apply(new RequestOptions()
                                            .error(R.mipmap.icon_list_zw))
                                    .into(iv);
                            holder.setText(R.id.tv_title, dataBean.getTitle());
                            holder.setText(R.id.tv_address, dataBean.getAddress());
                            holder.setText(R.id.tv_cont, dataBean.getContent());
                            TextView iv_juli = holder.getView(R.id.iv_juli);
                            iv_juli.setVisibility(View.GONE);
                        }
                    };
                    recyclerview.setAdapter(adapter);
                    refreshlayout.finishRefreshing();
                    refreshlayout.finishLoadmore();
                } else {
                    refreshlayout.finishLoadmore();
                    adapter.notifyDataSetChanged();
                }
                // The listener is attached again on every reply. The position indexes list, which
                // is the data the adapter shows.
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The shop's id goes to FishingShopDetailActivity under the extra key
                        // "id".
                        startActivity(new Intent(getContext(), FishingShopDetailActivity.class).putExtra("id", list.get(position).getId()));


                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }

            @Override
            public void onFail(ResultEnum resultEnum, int code, String msg, Object result) {
                if (getView() == null) {
                    return;//视图已销毁（已离开该页）时不再处理
                }
                ToastUtil.showLong(getContext(), msg);
                refreshlayout.finishRefreshing();
                refreshlayout.finishLoadmore();
                // Example: if loading page 3 fails, page returns to 2 and the next load-more asks
                // for page 3 again. A failure on page 1 leaves page at 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }
}
