/*
 * Searches fishing spots by title and shows the results ten per page, fetched with a GET to
 * NC.SELECTDIAOCHANG, in a RecyclerView under a pull-to-refresh layout. initData takes the
 * starting title from the arguments, and an event with code 400 replaces it. Both, like a
 * pull-down refresh, clear the list and restart at page 1, while load-more requests the next page
 * and appends. Each reply is added to the shared list; page 1 gets a new adapter and later pages a
 * notify, and an empty list switches to the no-data view. A tap opens the fishing spot detail
 * screen with the row's id.
 */
package com.lc.jingdiao.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lc.jingdiao.BaseFragment;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.activity.FishingDetailActivity;
import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.MultiItemTypeAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;
import com.lc.jingdiao.bean.SearchDiaoChangBean;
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

//搜索钓场全部
public class SearchPlaceFishFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Replaced by a new instance on each page-1 reply; later pages assume an earlier page-1 reply
     * has created it.
     */
    private CommonAdapter<SearchDiaoChangBean.DataBeanX.DataBean> adapter;
    @BindView(R.id.game_tw)
    TwinklingRefreshLayout refreshlayout;
    /**
     * Backs the adapter and the click handler alike; rows stay here across pages until a refresh
     * or a new title clears them.
     */
    private List<SearchDiaoChangBean.DataBeanX.DataBean> list = new ArrayList<>();
    /**
     * Next page to fetch, starting at 1; reset to 1 whenever list is empty and stepped back by
     * onFail after a failed later page.
     */
    private int page = 1;
    /**
     * Current search text, sent as the title parameter.
     */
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
    protected void initData() {
        // getArguments() has to return a bundle or this line throws; without a "title" key the
        // search starts with an empty title.
        title = getArguments().getString("title", "");
        refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Restarting from an empty list at page 1 makes the reply rebuild the adapter
                // instead of appending to the old rows.
                page = 1;
                list.clear();
                setData(title);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Given back in onFail, so a failed load-more is asked for again.
                page++;
                setData(title);
            }
        });
        // The adapter is attached only once a reply arrives, so the layout manager is set up
        // first.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.clear();
        setData(title);
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // For code 400 the data is taken as the new title and must be a String; other codes only
        // reach the base class.
        if (event.getCode() == 400) {
            title = (String) event.getData();
            page = 1;
            list.clear();
            setData(title);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Requests the page held in page for search text s, resetting to page 1 first if list is
     * empty, and handles the reply asynchronously.
     */
    private void setData(String s) {
        if (list.isEmpty()) {
            page = 1;//列表已清空（筛选条件改变、刷新）或首页失败时从第一页开始
            //清空后都立即调用本方法：通知适配器，回复到达前点击的行不会再按位置取已清空的列表
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // For example, a second load-more after the first page sends page=3, limit=10 and title=s.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", "10");
        map.put("title", s);
        Okhttp.getInstance().requestGet(NC.SELECTDIAOCHANG, SearchDiaoChangBean.class, map, new ICallBack() {
            @Override
            public void onSuccess(final Object response) {
                if (getView() == null) {
                    return;//视图已销毁（已离开该页）时不再处理
                }
                SearchDiaoChangBean tData = (SearchDiaoChangBean) response;
                // Appends this page's rows; for page 1 the list was cleared just before the
                // request.
                list.addAll(tData.getData().getData());
                // The no-data view depends on the total list and not on this reply, so a later
                // empty page leaves earlier rows showing.
                if (list.size() == 0) {
                    refreshlayout.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                } else {
                    refreshlayout.setVisibility(View.VISIBLE);
                    ll_no_data.setVisibility(View.GONE);
                }
                // Page 1 may come from a refresh or from the initial load, so both spinners are
                // finished here.
                if (page == 1) {
                    adapter = new CommonAdapter<SearchDiaoChangBean.DataBeanX.DataBean>(getContext(), R.layout.item_all_search, list) {
                        @Override
                        protected void convert(ViewHolder holder, SearchDiaoChangBean.DataBeanX.DataBean data, int position) {
                            ImageView iv_pic = (ImageView) holder.getView(R.id.iv_pic);
                            // The placeholder mipmap appears when the picture cannot be loaded.
                            Glide.with(getContext()).
                                    load(data.getPic()).
                                    apply(new RequestOptions()
                                            .error(R.mipmap.icon_list_zw))
                                    .into(iv_pic);
                            holder.setText(R.id.tv_title, data.getTitle());
                        }
                    };
                    recyclerview.setAdapter(adapter);
                    refreshlayout.finishRefreshing();
                    refreshlayout.finishLoadmore();
                } else {
                    adapter.notifyDataSetChanged();
                    refreshlayout.finishLoadmore();
                }
                // Re-set after every reply. The position is resolved against list when tapped, so
                // the detail screen gets the id of the row now at that position.
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        startActivity(new Intent(getContext(), FishingDetailActivity.class).
                                putExtra("id", list.get(position).getId()));
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }

            @Override
            public void onFail(ResultEnum ecode, int what, String message, Object eobj) {
                if (getView() == null) {
                    return;//视图已销毁（已离开该页）时不再处理
                }
                ToastUtil.showLong(getContext(), message);
                // Both spinners are stopped since either gesture may have started this request.
                refreshlayout.finishRefreshing();
                refreshlayout.finishLoadmore();
                // For example, a failed page 4 sets page back to 3, so the next load-more requests
                // page 4 again; page never drops below 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }
}
