/*
 * Shows a paged list of information articles that match a search title, fetched ten at a time with
 * a GET to NC.SELECTZIXUN and shown in a RecyclerView inside a pull-to-refresh layout. The first
 * title comes from the arguments in initData, and an event with code 400 swaps in a new one. Both
 * of these, like pull-to-refresh, clear the shared list and load from page 1, while load-more
 * raises page and appends. The callback appends each reply to the list the adapter renders, builds
 * a new adapter on page 1, notifies the existing one on later pages, and shows the empty-state
 * view when the list is empty. Tapping a row opens the detail screen with that row's id.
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
import com.lc.jingdiao.activity.OfficiAladDetailActivity;
import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.MultiItemTypeAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;
import com.lc.jingdiao.bean.SearchInformaBean;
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

//咨询资讯
public class SearchInformaFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Rebuilt on every page-1 success and only notified for later pages, so a page-2 reply relies
     * on an earlier page-1 success having set it.
     */
    private CommonAdapter<SearchInformaBean.DataBeanX.DataBean> adapter;
    /**
     * One-based number of the page to request next; setData forces it back to 1 whenever list is
     * empty, and onFail lowers it after a failed later page.
     */
    private int page = 1;
    @BindView(R.id.game_tw)
    TwinklingRefreshLayout refreshlayout;
    /**
     * Sent as the title query parameter; it is replaced whenever a code-400 event arrives.
     */
    private String title;
    /**
     * The same instance is handed to each adapter and read by the click handler, so clearing it
     * empties the shown rows as soon as the adapter is notified.
     */
    private List<SearchInformaBean.DataBeanX.DataBean> list = new ArrayList<>();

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
        // getArguments() must not be null, so the fragment has to be created with a bundle; a
        // missing "title" key gives an empty title.
        title = getArguments().getString("title","");
        refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Page 1 with an empty list makes onSuccess take the branch that builds a fresh
                // adapter.
                page = 1;
                list.clear();
                setData(title);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Raised before the request and given back in onFail, so a failed load-more is
                // asked for again on the next pull.
                page++;
                setData(title);

            }
        });
        // Set before the first request because the adapter is attached only later, inside the
        // callback.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.clear();
        setData(title);
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // The event data must be a String or the cast throws; other codes are left to the base
        // class.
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
     * Sends one request for the page currently held in page, except that an empty list forces page
     * 1, and merges the reply into list when it arrives.
     */
    private void setData(String title) {
        if (list.isEmpty()) {
            page = 1;//列表已清空（筛选条件改变、刷新）或首页失败时从第一页开始
            //清空后都立即调用本方法：通知适配器，回复到达前点击的行不会再按位置取已清空的列表
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Example: after a refresh and then two load-mores, the query is page=3, limit=10 and the
        // current title.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", "10");
        map.put("title",title);
        Okhttp.getInstance().requestGet(NC.SELECTZIXUN, SearchInformaBean.class, map, new ICallBack() {
            @Override
            public void onSuccess(Object response) {
                if (getView() == null) {
                    return;//视图已销毁（已离开该页）时不再处理
                }
                SearchInformaBean tData = (SearchInformaBean) response;
                // The reply's rows are appended to whatever list already holds; for page 1 the
                // list was cleared before the request.
                list.addAll(tData.getData().getData());
                // Only a wholly empty list shows the empty-state view, so an empty later page
                // keeps the rows already loaded visible.
                if (list.size() == 0) {
                    refreshlayout.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                } else {
                    refreshlayout.setVisibility(View.VISIBLE);
                    ll_no_data.setVisibility(View.GONE);
                }
                // Either gesture can end here on page 1, so both the refresh and the load-more
                // spinners are stopped.
                if (page == 1) {
                    adapter = new CommonAdapter<SearchInformaBean.DataBeanX.DataBean>(getContext(), R.layout.item_three_img, list) {
                        @Override
                        protected void convert(ViewHolder holder, SearchInformaBean.DataBeanX.DataBean data, int position) {
                            holder.setText(R.id.tv_title, data.getTitle());
                            // Concatenating with an empty string turns the counts into text for
                            // setText.
                            holder.setText(R.id.tv_dj_num, data.getDj_num()+"");
                            holder.setText(R.id.tv_sc_num, data.getSc_num()+"");
                            ImageView iv_pic_one = (ImageView) holder.getView(R.id.iv_pic_one);
                            // If the picture fails to load, the placeholder mipmap is shown
                            // instead.
                            Glide.with(getContext()).
                                    load(data.getPic()).
                                    apply(new RequestOptions()
                                            .error(R.mipmap.icon_list_zw))
                                    .into(iv_pic_one);
                        }
                    };
                    recyclerview.setAdapter(adapter);
                    refreshlayout.finishRefreshing();
                    refreshlayout.finishLoadmore();
                } else {
                   adapter.notifyDataSetChanged();
                    refreshlayout.finishLoadmore();
                }
                // Set again after every successful reply. The handler reads list at tap time, so
                // the id comes from whichever row now sits at that position.
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        startActivity(new Intent(getContext(), OfficiAladDetailActivity.class).
                                putExtra("id",list.get(position).getId()));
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
                // Both spinners are stopped because the failure may follow either a refresh or a
                // load-more.
                refreshlayout.finishRefreshing();
                refreshlayout.finishLoadmore();
                // Page 1 is never lowered. For example, a failed page 3 puts page back to 2, so
                // the next load-more asks for page 3 again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

}
