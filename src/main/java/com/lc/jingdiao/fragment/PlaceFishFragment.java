/*
 * Shows a paged, pull-to-refresh list of places fetched with Okhttp from NC.DIALCHACOLLECT, ten
 * per page, along with the stored jingdu and weidu values. It has no presenter: setData builds the
 * query map and handles the reply in its own ICallBack. A refresh, or an event with code 300,
 * clears list and reloads page 1, while load-more requests the next page and appends to it.
 * Tapping a row opens FishingDetailActivity with that row's id, looked up in list by position.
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
import com.lc.jingdiao.bean.PlaceFishBean;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.okhttp.ICallBack;
import com.lc.jingdiao.okhttp.Okhttp;
import com.lc.jingdiao.okhttp.ResultEnum;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.eventbus.Event;
import com.lc.jingdiao.widget.StarBarView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceFishFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.game_tw)
    TwinklingRefreshLayout refreshlayout;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    private CommonAdapter<PlaceFishBean.DataBean> adapter;

    /**
     * Holds the rows of every page loaded so far; the click listener reads ids from it by adapter
     * position.
     */
    private List<PlaceFishBean.DataBean> list = new ArrayList<>();
    /**
     * Page number sent with the next request. It is raised by load-more and reset to 1 by a
     * refresh, by an event or by an emptied list. It is lowered when a later page fails.
     */
    private int page = 1;

    @Override
    protected int bindView() {
        return R.layout.activity_collect;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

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
        // Both values are read with "" as the fallback; with neither stored, zuobiao is sent as
        // just ",".
        String jingdu = (String) SPUtils.get(getContext(), "jingdu", "");
        String weidu = (String) SPUtils.get(getContext(), "weidu", "");
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", "10");
        map.put("zuobiao", jingdu + "," + weidu);


        Okhttp.getInstance().requestGet(NC.DIALCHACOLLECT,
                PlaceFishBean.class, map, new ICallBack() {
            @Override
            public void onSuccess(Object obj) {
                if (getView() == null) {
                    return;//视图已销毁（已离开该页）时不再处理
                }
                PlaceFishBean bean = (PlaceFishBean) obj;

                // Appends, so page 2 rows follow page 1 rows; the empty view replaces the list
                // only when no page so far has brought any rows.
                list.addAll(bean.getData());

                if (list.size() == 0) {
                    ll_no_data.setVisibility(View.VISIBLE);
                    refreshlayout.setVisibility(View.GONE);
                } else {
                    ll_no_data.setVisibility(View.GONE);
                    refreshlayout.setVisibility(View.VISIBLE);
                }

                // Page 1 follows either the first load or a refresh, so it gets a fresh adapter
                // and stops both indicators. Later pages keep the adapter, notify it and stop only
                // load-more.
                if (page == 1) {
                    adapter = new CommonAdapter<PlaceFishBean.DataBean>(getContext(), R.layout.item_place_fish, list) {
                        @Override
                        protected void convert(ViewHolder holder, PlaceFishBean.DataBean data, int position) {
                            ImageView iv_pic = (ImageView) holder.getView(R.id.iv_pic);
                            // Glide loads the row picture asynchronously and shows icon_list_zw if
                            // the load fails.
                            Glide.with(getContext())
                                    .load(data.getPic())
                                    .apply(new RequestOptions().error(R.mipmap.icon_list_zw))
                                    .into(iv_pic);
                            holder.setText(R.id.iv_juli, "距您" + data.getJuli());
                            holder.setText(R.id.tv_title, data.getTitle());
                            holder.setText(R.id.tv_pz_type, data.getPz_type());
                            holder.setText(R.id.tv_dc_type, "可钓品类：" + data.getDc_type());
                            holder.setText(R.id.tv_address, data.getAddress());
                            StarBarView sb_child_score = (StarBarView) holder.getView(R.id.sb_child_score);
                            sb_child_score.setStarMark(data.getLevel());
                        }
                    };
                    recyclerview.setAdapter(adapter);
                    refreshlayout.finishRefreshing();
                    refreshlayout.finishLoadmore();
                } else {
                    adapter.notifyDataSetChanged();
                    refreshlayout.finishLoadmore();
                }

                // The listener is set again after every reply, replacing the previous one. Because
                // it reads list.get(position), a click uses whatever row is at that position in
                // list at that moment.
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        startActivity(new Intent(getContext(), FishingDetailActivity.class)
                                .putExtra("id", list.get(position).getId()));

                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }

            @Override
            public void onFail(ResultEnum resultEnum, int code, String str, Object obj) {
                if (getView() == null) {
                    return;//视图已销毁（已离开该页）时不再处理
                }
                ToastUtil.showLong(getContext(), str);
                refreshlayout.finishRefreshing();
                refreshlayout.finishLoadmore();
                // Example: page 3 fails after load-more, so page drops to 2 and the next load-more
                // asks for 3 again; a failed page 1 stays 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    protected BasePresenter genPresenter() {
        // Returns no presenter, because setData calls Okhttp directly.
        return null;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // An event with code 300 discards the loaded rows and starts again from page 1, the same
        // way a pull-to-refresh does.
        if (event.getCode() == 300) {
            page = 1;
            list.clear();
            setData();
        }
    }
}
