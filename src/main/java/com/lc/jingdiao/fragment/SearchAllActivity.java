/*
 * Shows one keyword search split into three sections: fishing grounds (diaochang), fishing tackle
 * shops (yujudian) and articles (zixun). The keyword comes first from the fragment arguments in
 * initData, and an event with code 400 replaces it later; each time, setData sends one GET with
 * that keyword. On success the three field lists are refilled in place. Each section's header and
 * list are then shown or hidden, three new adapters are attached, and item clicks open a detail
 * screen with the tapped item's id. The lists are shared by the adapters and the click handlers,
 * which read items back by position.
 */
package com.lc.jingdiao.fragment;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.lc.jingdiao.activity.FishingDetailActivity;
import com.lc.jingdiao.activity.FishingShopDetailActivity;
import com.lc.jingdiao.activity.OfficiAladDetailActivity;
import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.MultiItemTypeAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;
import com.lc.jingdiao.bean.SelectAllBean;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.okhttp.ICallBack;
import com.lc.jingdiao.okhttp.Okhttp;
import com.lc.jingdiao.okhttp.ResultEnum;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.utils.eventbus.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAllActivity extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rl_information)
    RecyclerView rl_information;
    @BindView(R.id.rl_fishing)
    RecyclerView rl_fishing;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_fish_shop)
    TextView tv_fish_shop;
    @BindView(R.id.tv_zixun)
    TextView tv_zixun;
    @BindView(R.id.tv_fishing)
    TextView tv_fishing;
    /**
     * A successful response replaces all three adapters with new ones instead of notifying the old
     * ones.
     */
    private CommonAdapter<SelectAllBean.DataBean.DiaochangBean> adapter;
    private CommonAdapter<SelectAllBean.DataBean.ZixunBean> zixunAdapter;
    private CommonAdapter<SelectAllBean.DataBean.YujudianBean> yujuAdapter;
    /**
     * These lists are kept as fields and refilled in place, so that the adapters and the click
     * listeners read the same objects.
     */
    private List<SelectAllBean.DataBean.DiaochangBean> diaochang_list = new ArrayList<>();
    private List<SelectAllBean.DataBean.YujudianBean> yuju_list = new ArrayList<>();
    private List<SelectAllBean.DataBean.ZixunBean> zixun_list = new ArrayList<>();
    /**
     * Holds the current search keyword, first from the arguments and then from event 400.
     */
    private String title;

    @Override
    protected int bindView() {
        return R.layout.activity_all_search;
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
        // getArguments() must not be null, so the fragment has to be created with an arguments
        // bundle. If the bundle has no "title" key, this yields an empty string rather than null.
        title = getArguments().getString("title", "");


        // Layout managers are set here, once, before any request, because the success callback
        // only attaches adapters.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        rl_fishing.setLayoutManager(new LinearLayoutManager(getActivity()));
        rl_information.setLayoutManager(new LinearLayoutManager(getActivity()));

        setData(title);
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // 400: a new search keyword was entered
        if (event.getCode() == 400) {
            // The cast assumes that events with code 400 carry a String; any other type throws
            // ClassCastException.
            title = (String) event.getData();
            setData(title);
        }
    }

    //全局搜索
    private void setData(String title_data) {
        // Only the keyword is sent, with no page or limit, so each section shows whatever a single
        // response holds.
        Map<String, Object> params = new HashMap<>();
        params.put("title", title_data);
        Okhttp.getInstance().requestGet(NC.SELECTALL, SelectAllBean.class, params, new ICallBack() {
            @Override
            public void onSuccess(Object result) {
                // Unbinding sets the bound view fields to null, so a late reply that reached the
                // code below would hit null views.
                if (getView() == null) {
                    return;//视图已销毁（已离开该页）时不再处理
                }
                SelectAllBean all = (SelectAllBean) result;
                // Clearing before addAll makes a new keyword replace the old results rather than
                // add to them. ArrayList.addAll throws if the response gives a null list in place
                // of an empty one.
                diaochang_list.clear();
                yuju_list.clear();
                zixun_list.clear();
                diaochang_list.addAll(all.getData().getDiaochang());
                yuju_list.addAll(all.getData().getYujudian());
                zixun_list.addAll(all.getData().getZixun());
                // The no-data view appears only when all three sections are empty. For example, 0
                // grounds, 2 shops and 0 articles keep the scroll view visible with just the shop
                // header and list.
                if (diaochang_list.size() == 0 && yuju_list.size() == 0 && zixun_list.size() == 0) {
                    ll_no_data.setVisibility(View.VISIBLE);
                    nestedScrollView.setVisibility(View.GONE);
                } else {
                    ll_no_data.setVisibility(View.GONE);
                    nestedScrollView.setVisibility(View.VISIBLE);
                }
                // Each section's header and list are hidden or shown together, based only on that
                // section's own list.
                if (diaochang_list.size() == 0) {
                    tv_fishing.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                } else {
                    tv_fishing.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.VISIBLE);
                }
                if (yuju_list.size() == 0) {
                    tv_fish_shop.setVisibility(View.GONE);
                    rl_fishing.setVisibility(View.GONE);
                } else {
                    tv_fish_shop.setVisibility(View.VISIBLE);
                    rl_fishing.setVisibility(View.VISIBLE);
                }
                if (zixun_list.size() == 0) {
                    tv_zixun.setVisibility(View.GONE);
                    rl_information.setVisibility(View.GONE);
                } else {
                    tv_zixun.setVisibility(View.VISIBLE);
                    rl_information.setVisibility(View.VISIBLE);
                }


                adapter = new CommonAdapter<SelectAllBean.DataBean.DiaochangBean>(getContext(), R.layout.item_all_search, diaochang_list) {
                    @Override
                    protected void convert(ViewHolder holder, SelectAllBean.DataBean.DiaochangBean diaochangBean, int position) {
                        // If the image fails to load, the placeholder from icon_list_zw is shown.
                        ImageView ser = holder.getView(R.id.iv_pic);
                        Glide.with(getContext())
                                .load(diaochangBean.getPic())
                                .apply(new RequestOptions()
                                        .error(R.mipmap.icon_list_zw))
                                .into(ser);

                        holder.setText(R.id.tv_title, diaochangBean.getTitle());
                        // The ground's address is written into the view with id tv_distance.
                        holder.setText(R.id.tv_distance, diaochangBean.getAddress());
                    }
                };
                recyclerview.setAdapter(adapter);

                //渔具店

                yujuAdapter = new CommonAdapter<SelectAllBean.DataBean.YujudianBean>(getContext(), R.layout.item_fishing_shop, yuju_list) {
                    @Override
                    protected void convert(ViewHolder holder, SelectAllBean.DataBean.YujudianBean yujudianBean, int position) {
                        ImageView iv = holder.getView(R.id.iv_pic);
                        Glide.with(getContext())
                                .load(yujudianBean.getPic())
                                .apply(new RequestOptions()
                                        .error(R.mipmap.icon_list_zw))
                                .into(iv);
                        TextView iv_juli = holder.getView(R.id.iv_juli);
                        // The shop layout's distance view is hidden, because no distance is shown
                        // here.
                        iv_juli.setVisibility(View.GONE);
                        holder.setText(R.id.tv_title, yujudianBean.getTitle());
                        holder.setText(R.id.tv_address, yujudianBean.getAddress());
                        holder.setText(R.id.tv_cont, yujudianBean.getContent());
                        Log.e("bbbbbb", "bb");

                    }
                };
                rl_fishing.setAdapter(yujuAdapter);
                Log.e("qqqqqqqqqqqq", yuju_list.size() + "bb");
                zixunAdapter = new CommonAdapter<SelectAllBean.DataBean.ZixunBean>(getContext(), R.layout.item_three_img, zixun_list) {
                    @Override
                    protected void convert(ViewHolder holder, SelectAllBean.DataBean.ZixunBean zixunBean, int position) {
                        holder.setText(R.id.tv_title, zixunBean.getTitle());
                        // The counts are turned into strings with + "" before being passed to
                        // setText.
                        holder.setText(R.id.tv_dj_num, zixunBean.getDj_num() + "");
                        holder.setText(R.id.tv_sc_num, zixunBean.getSc_num() + "");
                        ImageView ivone = holder.getView(R.id.iv_pic_one);
                        Glide.with(getContext())
                                .load(zixunBean.getPic())
                                .apply(new RequestOptions()
                                        .error(R.mipmap.icon_list_zw))
                                .into(ivone);
                    }
                };
                rl_information.setAdapter(zixunAdapter);

                //钓场
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The item's id goes to the detail screen under the extra key "id"; the
                        // other two sections use the same key.
                        startActivity(new Intent(getContext(), FishingDetailActivity.class).putExtra("id", diaochang_list.get(position).getId()));

                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                //渔具店
                yujuAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        startActivity(new Intent(getContext(), FishingShopDetailActivity.class).putExtra("id", yuju_list.get(position).getId()));
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                //垂钓资讯
                zixunAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        startActivity(new Intent(getContext(), OfficiAladDetailActivity.class).putExtra("id", zixun_list.get(position).getId()));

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
                // On failure only the server message is shown; the lists and views keep the
                // previous results.
                ToastUtil.showLong(getContext(), msg);
            }
        });
    }
}
