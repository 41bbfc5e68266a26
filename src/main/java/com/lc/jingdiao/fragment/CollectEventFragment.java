/*
 * Shows a paged list of the user's collected competitions with pull-to-refresh and load-more.
 * initData wires the refresh layout and calls setData. setData puts the page number, a fixed zt of
 * "1" and the stored uid into an entity, turns it into JSON, encodes it and hands it to the
 * presenter, which answers through onSuccess or onFail. All these paths share the page counter and
 * the list: onSuccess appends to the list, builds a fresh adapter on page 1 and only notifies it
 * on later pages, while onFail rolls the counter back. An event with code 301 clears everything
 * and reloads from page 1.
 */
package com.lc.jingdiao.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lc.jingdiao.BaseApplication;
import com.lc.jingdiao.BaseFragment;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.activity.CompetitionDetailActivity;
import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.MultiItemTypeAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;
import com.lc.jingdiao.bean.MathCollectListBean;
import com.lc.jingdiao.entity.MathCollectListEntity;
import com.lc.jingdiao.presentation.presenter.MathCollectPresenter;
import com.lc.jingdiao.presentation.rule.MathCollectRule;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.presentation.view.util.InjectUtil;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.EncodeUtil;
import com.lc.jingdiao.utils.eventbus.Event;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectEventFragment extends BaseFragment implements MathCollectRule.V {


    /**
     * Contract presenter created in genPresenter; setData dereferences it, so it has to be set
     * before the first setData call.
     */
    private MathCollectRule.P present;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.game_tw)
    TwinklingRefreshLayout refreshlayout;

    /**
     * Backing list handed to the adapter itself, so rows appear by adding to it and notifying;
     * item clicks index into it by position.
     */
    private List<MathCollectListBean.ListBean> list = new ArrayList<>();
    /**
     * Page numbers start at 1. A value of 1 means "replace": onSuccess then builds a new adapter
     * and ends the refresh, or the load-more that asked for page 1 again after a failed first page.
     */
    private int page = 1;
    private CommonAdapter<MathCollectListBean.ListBean> adapter;
    private Map<String, String> map;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to page 1 and clearing the list makes onSuccess take the page 1 branch
                // and rebuild the adapter.
                page = 1;
                list.clear();
                setData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request; onFail gives it back, so a failed load-more is
                // asked for again.
                page++;
                setData();
            }
        });

        // Clearing first makes setData's empty check reset page to 1, so the initial request is
        // for page 1.
        list.clear();
        setData();
    }

    /**
     * Builds and sends one request for the current page; results arrive only through onSuccess or
     * onFail. Example: after two pages have loaded, a load-more raises page to 3 and the JSON
     * carries page "3".
     */
    private void setData() {
        if (list.isEmpty()) {
            page = 1;//列表已清空（筛选条件改变、刷新）或首页失败时从第一页开始
            //清空后都立即调用本方法：通知适配器，回复到达前点击的行不会再按位置取已清空的列表
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        String app_uid = (String) SPUtils.get(getContext(), "uid", "");
        MathCollectListEntity entity = new MathCollectListEntity();
        // The page travels as a string, so the counter is converted here on every call.
        entity.setPage(page + "");
        entity.setZt("1");
        entity.setApp_uid(app_uid);

        Gson gson = new Gson();
        String s = gson.toJson(entity);
        // If encoding throws, the trace is printed and no request goes out, so neither callback
        // runs for this page.
        try {
            String encode = EncodeUtil.encode(s);
            present.getMathCollect(encode);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected int bindView() {
        return R.layout.activity_collect;
    }

    @Override
    protected BasePresenter genPresenter() {
        present = new MathCollectPresenter(InjectUtil.provideMathCollectList(BaseApplication.getContext()));
        return (BasePresenter) present;
    }

    /**
     * Appends the page's rows, then chooses between the empty layout and the list based on the
     * total list size, not this page's size. Example: page 1 returns 0 rows, so the size is 0 and
     * ll_no_data is shown while refreshlayout is hidden; an empty page 3 after 20 rows keeps the
     * list visible.
     */
    @Override
    public void onSuccess(Object data, String msg, int code) {
        MathCollectListBean matchCollectionListEntity = (MathCollectListBean) data;
      list.addAll(matchCollectionListEntity.getList());



        if (list.size()==0){
            ll_no_data.setVisibility(View.VISIBLE);
            refreshlayout.setVisibility(View.GONE);
        }
        else {
            ll_no_data.setVisibility(View.GONE);
            refreshlayout.setVisibility(View.VISIBLE);
        }

        // Page 1 can come from a refresh, the first load, an event reload or a load-more that
        // setData reset to 1, so both indicators are stopped and the adapter is rebuilt over the
        // same list.
        if (page == 1) {
            adapter = new CommonAdapter<MathCollectListBean.ListBean>(getContext(), R.layout.item_competition_match, list) {
                @Override
                protected void convert(ViewHolder holder, MathCollectListBean.ListBean item, int position) {
                    holder.setText(R.id.tv_item_compitition_match_title, item.getTitle());
                    holder.setText(R.id.tv_item_compitition_match_city, item.getCity());
                    holder.setText(R.id.tv_item_compitition_match_start_time, item.getBmtimes());
                    holder.setText(R.id.tv_item_compitition_match_end_time, item.getBmtimee());
                    try {
                        holder.setText(R.id.tv_staut, item.getBmstaut());
                        // Bmzt values 1 to 5 each pick a label and a background; any other value
                        // sets neither, so a recycled view keeps its previous ones.
                        if("1".equals(item.getBmzt())){
                            holder.setText(R.id.tv_item_compitition_match_type, "已报名");
                            holder.setBackgroundRes(R.id.tv_item_compitition_match_type, R.drawable.shape_cdcdcd_rect_all_2dp);
                        }else if("2".equals(item.getBmzt())){
                            holder.setText(R.id.tv_item_compitition_match_type, "点击报名");
                            holder.setBackgroundRes(R.id.tv_item_compitition_match_type, R.drawable.shape_4895fe_rect_all_2dp);
                        }else if("3".equals(item.getBmzt())){
                            holder.setText(R.id.tv_item_compitition_match_type, "名额已满");
                            holder.setBackgroundRes(R.id.tv_item_compitition_match_type, R.drawable.shape_cdcdcd_rect_all_2dp);
                        }else if("4".equals(item.getBmzt())){
                            holder.setText(R.id.tv_item_compitition_match_type, "报名未开始");
                            holder.setBackgroundRes(R.id.tv_item_compitition_match_type, R.drawable.shape_cdcdcd_rect_all_2dp);
                        }else if("5".equals(item.getBmzt())){
                            holder.setText(R.id.tv_item_compitition_match_type, "报名截止");
                            holder.setBackgroundRes(R.id.tv_item_compitition_match_type, R.drawable.shape_cdcdcd_rect_all_2dp);
                        }
                        TextView tv_type = holder.getView(R.id.tv_type);
                        // Types 1 to 4 get their own label and colour, and every other value takes
                        // the last branch; a null type throws here and is caught below.
                        if (item.getType().equals("1")){
                            tv_type.setText("入段赛");
                            tv_type.setBackground(getResources().getDrawable(R.drawable.shape_26ba8f));
                        }else if (item.getType().equals("2")){
                            tv_type.setText("一类赛");
                            tv_type.setBackground(getResources().getDrawable(R.drawable.shape_2fa0ee));
                        }else if (item.getType().equals("3")){
                            tv_type.setText("二类赛");
                            tv_type.setBackground(getResources().getDrawable(R.drawable.shape_7363e4));
                        }else if (item.getType().equals("4")){
                            tv_type.setText("三类赛");
                            tv_type.setBackground(getResources().getDrawable(R.drawable.shape_f48f23));
                        }else {
                            tv_type.setText("四类赛");
                            tv_type.setBackground(getResources().getDrawable(R.drawable.shape_f65252));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            };
            recyclerview.setAdapter(adapter);
            refreshlayout.finishRefreshing();
            refreshlayout.finishLoadmore();
        } else {
            // Later pages only notify, because the adapter already holds the list that addAll just
            // grew.
            adapter.notifyDataSetChanged();
            refreshlayout.finishLoadmore();
        }
        // The listener is set again after every success, so the adapter built on page 1 also gets
        // one.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Passes the clicked row's id to the detail screen; position indexes the shared
                // list directly.
                startActivity(new Intent(getContext(), CompetitionDetailActivity.class).putExtra("id", list.get(position).getId()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (event.getCode()==301){
            page = 1;
            list.clear();
            setData();
        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtil.showLong(getContext(), msg);
        refreshlayout.finishRefreshing();
        refreshlayout.finishLoadmore();
        if (page > 1) {
            page--;
        }
    }

}
