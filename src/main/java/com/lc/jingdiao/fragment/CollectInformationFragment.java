/*
 * Shows the user's collected news items as a paged list with pull-to-refresh and load-more,
 * fetched from NC.ZIXUNCOLLECT ten at a time. The page counter and the list are shared by the
 * refresh listener, the event handler and setData. Each path that restarts from the top clears the
 * list and then calls setData, and each response only appends to that list. The first page builds
 * a new CommonAdapter over the same list, later pages just notify it, and a tap on a row opens the
 * detail screen with that row's id.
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
import com.lc.jingdiao.adapter.CollectInformationAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.MultiItemTypeAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;
import com.lc.jingdiao.bean.CollectInformationBean;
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
 * 收藏资讯
 */
public class CollectInformationFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.game_tw)
    TwinklingRefreshLayout refreshlayout;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    private CommonAdapter<CollectInformationBean.DataBean> adapter;
    /**
     * Backing list shared with the adapter by reference, so clearing or appending here changes
     * what the adapter shows once it is notified.
     */
    private List<CollectInformationBean.DataBean> list = new ArrayList<>();
    /**
     * One-based page number sent with each request; it is raised before a load-more and lowered
     * again in onFail if that request fails.
     */
    private int page = 1;
    private List<String> pic_list = new ArrayList<>();
    private CollectInformationAdapter collectInformationAdapter;

    @Override
    protected int bindView() {
        return R.layout.activity_collect;
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-down restarts at page 1 with an emptied list; pull-up asks for the next page and
        // keeps the rows already loaded.
        refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                list.clear();
                setData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page = page + 1;
                setData();
            }
        });
        // Clearing first keeps the rule that a page-1 request starts from an empty list, since
        // onSuccess appends rather than replaces.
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
        Map<String, String> map = new HashMap<>();


        // Both values go as strings; the page number is the only part that changes between calls.
        map.put("page", page + "");
        map.put("limit", "10");
        Okhttp.getInstance().requestGet(NC.ZIXUNCOLLECT, CollectInformationBean.class, map, new ICallBack() {
            @Override
            public void onSuccess(Object o) {
                if (getView() == null) {
                    return;//视图已销毁（已离开该页）时不再处理
                }
                CollectInformationBean collectInformationBean = (CollectInformationBean) o;
                // Appends to whatever the list holds; for page 1 the caller has already cleared
                // it, so the list ends up holding that page alone.
                list.addAll(collectInformationBean.getData());
                // The empty state looks at the whole list, not this page: an empty page 3 after
                // two full pages still leaves the rows visible.
                if (list.size() == 0) {
                    ll_no_data.setVisibility(View.VISIBLE);
                    refreshlayout.setVisibility(View.GONE);
                } else {
                    //展示界面
                    ll_no_data.setVisibility(View.GONE);
                    refreshlayout.setVisibility(View.VISIBLE);
                }
                // A page-1 response can come from a pull-down, the first call or event 303, so
                // both spinners are stopped; a fresh adapter is then built over the same list and
                // set on the RecyclerView.
                if (page == 1) {
                    refreshlayout.finishRefreshing();
                    refreshlayout.finishLoadmore();
                    adapter = new CommonAdapter<CollectInformationBean.DataBean>(getContext(), R.layout.item_three_img, list) {
                        @Override
                        protected void convert(ViewHolder holder, CollectInformationBean.DataBean dataBean, int position) {
                            holder.setText(R.id.tv_title, dataBean.getTitle());
                            holder.setText(R.id.tv_dj_num, dataBean.getDj_num() + "");
                            holder.setText(R.id.tv_sc_num, dataBean.getSc_num() + "");
                            ImageView imageView1 = holder.getView(R.id.iv_pic_one);
                            ImageView imageView2 = holder.getView(R.id.iv_pic_two);
                            ImageView imageView3 = holder.getView(R.id.iv_pic_three);
                            LinearLayout infmation = holder.getView(R.id.ll_img);
                            // The image row is shown only when there are pictures, and in it
                            // only as many of the three views as pic_arr has pictures.
                            if (dataBean.getPic_arr().size()==0){
                                infmation.setVisibility(View.GONE);
                            }else {
                                // Picture URLs are read through list.get(position), the same entry
                                // as dataBean, and a failed load shows icon_list_zw. With two
                                // pictures, views one and two are filled and view three is hidden.
                                Glide.with(getContext()).load(list.get(position).getPic_arr().get(0)).apply(new RequestOptions().error(R.mipmap.icon_list_zw)).into(imageView1);
                                if (dataBean.getPic_arr().size() > 1) {
                                    Glide.with(getContext()).load(list.get(position).getPic_arr().get(1)).apply(new RequestOptions().error(R.mipmap.icon_list_zw)).into(imageView2);
                                }
                                if (dataBean.getPic_arr().size() > 2) {
                                    Glide.with(getContext()).load(list.get(position).getPic_arr().get(2)).apply(new RequestOptions().error(R.mipmap.icon_list_zw)).into(imageView3);
                                }
                                imageView2.setVisibility(dataBean.getPic_arr().size() > 1 ? View.VISIBLE : View.GONE);
                                imageView3.setVisibility(dataBean.getPic_arr().size() > 2 ? View.VISIBLE : View.GONE);
                                infmation.setVisibility(View.VISIBLE);
                            }

                        }
                    };
                    recyclerview.setAdapter(adapter);
                } else {
                    // Later pages only notify the existing adapter, which already wraps the list
                    // that was just appended to.
                    adapter.notifyDataSetChanged();
                    refreshlayout.finishLoadmore();
                }
                //跳转资讯详情
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The listener is set again on the current adapter after every response;
                        // the tapped row's id goes to the detail screen as the "id" extra.
                        startActivity(new Intent(getContext(), OfficiAladDetailActivity.class).putExtra("id", list.get(position).getId()));
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }

            @Override
            public void onFail(ResultEnum resultEnum, int code, String message, Object o) {
                if (getView() == null) {
                    return;//视图已销毁（已离开该页）时不再处理
                }
                ToastUtil.showLong(getContext(), message);
                refreshlayout.finishRefreshing();
                refreshlayout.finishLoadmore();
                // Undoes the increment from onLoadMore so the next pull-up asks for the same page
                // again: a failed request for page 3 sets page back to 2. Page 1 never drops below
                // 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Event 303 reloads the list from page 1.
        if (event.getCode() == 303) {
            page = 1;
            // Clearing is what makes the response replace the rows rather than extend them, since
            // onSuccess only appends.
            list.clear();
            setData();
        }
    }
}
