/*
 * Shows a paged list of collected fishing shops with pull-to-refresh and load-more. Each page is
 * fetched by a GET request that goes straight through the shared Okhttp client, with no presenter.
 * setData sends the page number, a page size of 10 and the stored coordinates. The callback
 * appends rows, switches between the empty layout and the list, builds a new adapter on page 1 and
 * only notifies it on later pages. onFail rolls back the page counter, and an event with code 302
 * reloads from page 1.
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
import com.lc.jingdiao.activity.FishingShopDetailActivity;
import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.MultiItemTypeAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;
import com.lc.jingdiao.bean.CollectFishShopBean;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.okhttp.ICallBack;
import com.lc.jingdiao.okhttp.Okhttp;
import com.lc.jingdiao.okhttp.ResultEnum;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.eventbus.Event;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectFishShopFragment extends BaseFragment {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.game_tw)
    TwinklingRefreshLayout refreshlayout;

    /**
     * Shared by the adapter and the click handler; rows show up by growing this list and
     * notifying.
     */
    private List<CollectFishShopBean.DataBean> list = new ArrayList<>();
    /**
     * Starts at 1; load-more raises it before the request and onFail lowers it again, never below
     * 1.
     */
    private int page = 1;
    private CommonAdapter<CollectFishShopBean.DataBean> adapter;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        // Wires refresh to restart at page 1 and load-more to ask for the next page, then clears
        // the list so the first request is for page 1.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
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

    /**
     * Sends one GET for the current page; every result comes back through the ICallBack below.
     */
    private void setData() {
        if (list.isEmpty()) {
            page = 1;//列表已清空（筛选条件改变、刷新）或首页失败时从第一页开始
            //清空后都立即调用本方法：通知适配器，回复到达前点击的行不会再按位置取已清空的列表
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        String jingdu = (String) SPUtils.get(getContext(), "jingdu", "");
        String weidu = (String) SPUtils.get(getContext(), "weidu", "");
        String url = NC.COLLECTFISHING;
        Map map = new HashMap<>();
        map.put("page", page + "");
        // Asks for 10 rows per page.
        map.put("limit", "10");
        // The stored jingdu and weidu values are joined by a comma, e.g. "120.15" and "30.28" give
        // "120.15,30.28".
        map.put("zuobiao", jingdu + "," + weidu);
        Okhttp.getInstance().requestGet(url, CollectFishShopBean.class, map, new ICallBack() {
            @Override
            public void onSuccess(Object obj) {
                if (getView() == null) {
                    return;//视图已销毁（已离开该页）时不再处理
                }

                CollectFishShopBean data = (CollectFishShopBean) obj;
                list.addAll(data.getData());
                // Emptiness is judged on the whole list, so an empty later page keeps the list
                // visible.
                if (list.size()==0){
                    ll_no_data.setVisibility(View.VISIBLE);
                    refreshlayout.setVisibility(View.GONE);
                }
                else {
                    ll_no_data.setVisibility(View.GONE);
                    refreshlayout.setVisibility(View.VISIBLE);
                }


                // Page 1 can come from a refresh, the first load, event 302 or a load-more that
                // setData reset, so it stops both indicators and builds a fresh adapter over the
                // same list.
                if (page == 1) {
                    refreshlayout.finishRefreshing();
                    refreshlayout.finishLoadmore();
                    adapter = new CommonAdapter<CollectFishShopBean.DataBean>(getContext(), R.layout.item_fishing_shop, list) {
                        @Override
                        protected void convert(ViewHolder holder, CollectFishShopBean.DataBean item, int position) {
                            // Loads the picture with Glide, showing a placeholder image if loading
                            // fails, then fills the text fields; the distance gets a fixed text
                            // prefix.
                            ImageView imageView = holder.getView(R.id.iv_pic);
                            Glide.with(getContext()).load(item.getPic()).apply(new RequestOptions().error(R.mipmap.icon_list_zw)).into(imageView);
                            holder.setText(R.id.tv_title, item.getTitle());
                            holder.setText(R.id.iv_juli, "距您" + item.getJuli());
                            holder.setText(R.id.tv_address, item.getAddress());
                            holder.setText(R.id.tv_cont, item.getContent());
                        }
                    };
                    recyclerview.setAdapter(adapter);
                } else {
                    // Later pages only notify, since the adapter already holds the grown list.
                    adapter.notifyDataSetChanged();
                    refreshlayout.finishLoadmore();
                }
                // Set again after every success so the adapter rebuilt on page 1 also has a
                // listener.
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        startActivity(new Intent(getContext(), FishingShopDetailActivity.class).putExtra("id", list.get(position).getId()));
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }

            @Override
            public void onFail(ResultEnum result, int code, String msg, Object obj) {
                if (getView() == null) {
                    return;//视图已销毁（已离开该页）时不再处理
                }
                // Stops whichever indicator was running and gives back the page that load-more
                // took: a failed page 3 returns to 2, so the next load-more asks for 3 again.
                ToastUtil.showLong(getContext(), msg);
                refreshlayout.finishRefreshing();
                refreshlayout.finishLoadmore();
                if (page > 1) {
                    page--;
                }
            }
        });

    }

    @Override
    protected int bindView() {
        return R.layout.activity_collect;
    }

    @Override
    protected BasePresenter genPresenter() {
        // No presenter; this fragment calls Okhttp itself.
        return null;
    }
    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Code 302 reloads from page 1 like a pull-to-refresh.
        if (event.getCode()==302){
            page = 1;
            list.clear();
            setData();
        }
    }
}
