/*
 * Shows the competition list under a banner, with a city picker in the title bar and a type filter
 * popup, loading pages through the CompetionRule presenter. Each change of filter resets page to
 * 1, empties the list and calls setData: a city from the picker, a type from the popup, a city
 * from event 205, or a pull-down. setData serialises city, page, saved uid and type to JSON,
 * encodes it and hands it to the presenter. Results come back through onSuccess with tag 0 for a
 * list page and tag 1 for the banner. onFail stops the refresh spinners and rolls back the page.
 */
package com.lc.jingdiao.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lc.jingdiao.BaseApplication;
import com.lc.jingdiao.BaseFragment;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.activity.CompetitionDetailActivity;
import com.lc.jingdiao.activity.SelectLocationActivity;
import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;
import com.lc.jingdiao.bean.CompetionBannerBean;
import com.lc.jingdiao.bean.CompetionBean;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.entity.CompetionEntity;
import com.lc.jingdiao.presentation.presenter.CompetionPresenter;
import com.lc.jingdiao.presentation.rule.CompetionRule;
import com.lc.jingdiao.presentation.view.util.InjectUtil;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.EncodeUtil;
import com.lc.jingdiao.utils.PopupWindowUtil;
import com.lc.jingdiao.utils.eventbus.Event;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事
 */
public class CompetitionFragment extends BaseFragment implements CompetionRule.V {


    /**
     * Created in genPresenter and used by setData and receiveEvent, so those calls rely on
     * genPresenter having run first.
     */
    private CompetionRule.P presenter;

    @BindView(R.id.iv_scope)
    ImageView iv_scope;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_scope)
    LinearLayout ll_scope;
    @BindView(R.id.tv_scope)
    TextView tv_scope;
    /**
     * Replaced by a new popup on every tap of the filter row.
     */
    private PopupWindowUtil popupWindow;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.rv_compettition)
    RecyclerView rv_compettition;
    @BindView(R.id.game_tw)
    TwinklingRefreshLayout refreshlayout;

    private CommonAdapter<CompetionBean.ListBean> adapter;

    private List<CompetionBean.ListBean> list = new ArrayList<>();


    @Override
    protected int bindView() {
        return R.layout.fragment_compettition;
    }

    /**
     * Same paging rule as the refresh listener: 1 after any reset, raised before a load-more,
     * lowered in onFail.
     */
    private int page = 1;
    /**
     * Null until a city comes from the picker or from the saved "city" preference on event 205;
     * Gson's default settings leave a null field out of the JSON.
     */
    private String city;
    /**
     * Server type code for the filter; the empty string stands for all types, see menuClick for
     * the mapping.
     */
    private String type = "";

    @Override
    protected void initData() {
        // initData itself sends no request, so the first list load comes from a pull-down, a
        // filter change or event 205.
        initTitleBar();
        // The layout manager refuses both scroll directions, so the RecyclerView never scrolls by
        // itself; any scrolling has to come from the views around it.
        rv_compettition.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Pull-down restarts at page 1 with an emptied list; pull-up asks for the next page and
        // keeps the loaded rows.
        refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                page = 1;
                list.clear();

                setData();
            }


            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                page = page + 1;
                setData();
            }
        });
    }

    private void setData() {
        if (list.isEmpty()) {
            page = 1;//列表已清空（筛选条件改变、刷新）或首页失败时从第一页开始
            //清空后都立即调用本方法：通知适配器，回复到达前点击的行不会再按位置取已清空的列表
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // The uid comes from preferences and is "" when none is saved.
        String uid = (String) SPUtils.get(getContext(), "uid", "");
        CompetionEntity competionEntity = new CompetionEntity();
        competionEntity.setCityname(city);
        competionEntity.setPage(page + "");
        competionEntity.setApp_uid(uid);
        competionEntity.setType(type);
        Log.e("cccc", type);

        // The JSON is encoded by EncodeUtil before sending; if encoding throws, the error is
        // printed and no request goes out.
        String json = new Gson().toJson(competionEntity);
        try {
            presenter.getCompetion(EncodeUtil.encode(json));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void initTitleBar() {
        title.setIsBack(false);
        title.setIsRightCity(true);
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("赛事");
        title.getTxtTitle().setTextColor(getResources().getColor(R.color.Cr_222222));
        title.setRightCity(city);
        // Tapping the city opens SelectLocationActivity with request code 100, which
        // onActivityResult matches.
        title.setRightCity().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getContext(), SelectLocationActivity.class), 100);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 for request 100 counts as a choice; its "city" extra replaces the
        // filter, the title shows it and the list reloads from page 1.
        if (requestCode == 100 && resultCode == 1002) {
            city = data.getStringExtra("city");
            title.setRightCity(city);
            page = 1;
            list.clear();
            setData();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (event.getCode() == 205) {
            // Takes the city saved in preferences ("" if none), reloads the list, and also
            // requests the banner; this is the only call in this class that asks for it.
            city = (String) SPUtils.get(getContext(), "city", "");
            title.setRightCity(city);
            page = 1;
            list.clear();
            setData();
            presenter.getCompetionBanner();
        }
    }


    @OnClick(R.id.ll_scope)
    public void onClick(View view) {
        if (view.getId() == R.id.ll_scope) {
            // Highlights the label and swaps the arrow icon while the popup is open; the dismiss
            // listener below restores both.
            tv_scope.setTextColor(getResources().getColor(R.color.Cr_207FFF));
            iv_scope.setImageResource(R.mipmap.star_fishing_top);
            menuClick(ll_scope);
        }
    }


    public void menuClick(View view) {

        // Labels are rebuilt on each open, and their index decides the type code in the click
        // handler.
        final List<String> items = new ArrayList<>();
        items.add("全部");
        items.add("一类赛");
        items.add("二类赛");
        items.add("三类赛");
        items.add("四类赛");
        items.add("入段赛");

        popupWindow = new PopupWindowUtil(getActivity(), items);

        popupWindow.setOnDissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_scope.setTextColor(getResources().getColor(R.color.Cr_747474));
                iv_scope.setImageResource(R.mipmap.icon_down);
            }
        });


        popupWindow.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_scope.setText(items.get(position));
                // Popup positions map to server codes in a different order: position 0 (全部) sends
                // "", positions 1 to 4 (一类赛 to 四类赛) send "2" to "5", and position 5 (入段赛) falls to
                // the else branch and sends "1". For example, choosing 三类赛 at position 3 sends
                // type "4".
                if (position == 0) {
                    type = "";
                } else if (position == 1) {
                    type = "2";

                } else if (position == 2) {
                    type = "3";
                } else if (position == 3) {
                    type = "4";
                } else if (position == 4) {
                    type = "5";
                } else {
                    type = "1";
                }
                // Clears the list and reloads with the new type from page 1.
                page = 1;
                list.clear();
                setData();
                popupWindow.dismiss();
            }
        });
        popupWindow.show(view, 6);
    }


    @Override
    protected BasePresenter genPresenter() {
        // Builds the presenter from two injected sources, one for the list and one for the banner,
        // and keeps it in the field before returning it cast to BasePresenter.
        presenter = new CompetionPresenter(InjectUtil.provideCompetion(BaseApplication.getContext()), InjectUtil.provideCompetionBanner(BaseApplication.getContext()));
        return (BasePresenter) presenter;
    }

    @Override
    public void onSuccess(Object data, String msg, int tag) {
        // Tag 0 carries a CompetionBean list page, tag 1 a CompetionBannerBean.
        switch (tag) {
            case 0:
                CompetionBean bean = (CompetionBean) data;
                // Page 1 clears the list itself before adding, so its rows replace any earlier
                // ones; a new adapter is created and set each time.
                if (page == 1) {
                    this.list.clear();
                    this.list.addAll(bean.getList());
                    refreshlayout.finishRefreshing();
                    refreshlayout.finishLoadmore();
                    rv_compettition.setAdapter(adapter = new CommonAdapter<CompetionBean.ListBean>(getContext(), R.layout.item_competition_match, this.list) {
                        @Override
                        protected void convert(ViewHolder holder, CompetionBean.ListBean listBean, int position) {
                            // Any exception while binding texts and badges is swallowed, so the
                            // row still gets its click listener below.
                            try {
                                holder.setText(R.id.tv_item_compitition_match_title, listBean.getTitle());
                                holder.setText(R.id.tv_item_compitition_match_city, listBean.getCity());
                                holder.setText(R.id.tv_item_compitition_match_start_time, listBean.getLc_times());
                                holder.setText(R.id.tv_item_compitition_match_end_time, listBean.getLc_timee());
                                TextView tv_iem_match_type = holder.getView(R.id.tv_type);
                                // Type codes map back to the filter labels: "1" shows 入段赛, and "2"
                                // to "4" show 一类赛 to 三类赛; any other value, "5" included, shows
                                // 四类赛.
                                if (listBean.getType().equals("1")) {
                                    tv_iem_match_type.setText("入段赛");
                                    tv_iem_match_type.setBackground(getResources().getDrawable(R.drawable.shape_26ba8f));
                                } else if (listBean.getType().equals("2")) {
                                    tv_iem_match_type.setText("一类赛");
                                    tv_iem_match_type.setBackground(getResources().getDrawable(R.drawable.shape_2fa0ee));
                                } else if (listBean.getType().equals("3")) {
                                    tv_iem_match_type.setText("二类赛");
                                    tv_iem_match_type.setBackground(getResources().getDrawable(R.drawable.shape_7363e4));
                                } else if (listBean.getType().equals("4")) {
                                    tv_iem_match_type.setText("三类赛");
                                    tv_iem_match_type.setBackground(getResources().getDrawable(R.drawable.shape_f48f23));

                                } else {
                                    tv_iem_match_type.setText("四类赛");
                                    tv_iem_match_type.setBackground(getResources().getDrawable(R.drawable.shape_f65252));
                                }
                                // The sign-up state bmzt picks the button text and background for
                                // codes "1" to "5"; any other value sets neither here.
                                if ("1".equals(listBean.getBmzt())) {
                                    holder.setText(R.id.tv_item_compitition_match_type, "已报名");
                                    holder.setBackgroundRes(R.id.tv_item_compitition_match_type, R.drawable.shape_cdcdcd_rect_all_2dp);
                                } else if ("2".equals(listBean.getBmzt())) {
                                    holder.setText(R.id.tv_item_compitition_match_type, "点击报名");
                                    holder.setBackgroundRes(R.id.tv_item_compitition_match_type, R.drawable.shape_4895fe_rect_all_2dp);
                                } else if ("3".equals(listBean.getBmzt())) {
                                    holder.setText(R.id.tv_item_compitition_match_type, "名额已满");
                                    holder.setBackgroundRes(R.id.tv_item_compitition_match_type, R.drawable.shape_cdcdcd_rect_all_2dp);
                                } else if ("4".equals(listBean.getBmzt())) {
                                    holder.setText(R.id.tv_item_compitition_match_type, "报名未开始");
                                    holder.setBackgroundRes(R.id.tv_item_compitition_match_type, R.drawable.shape_cdcdcd_rect_all_2dp);
                                } else if ("5".equals(listBean.getBmzt())) {
                                    holder.setText(R.id.tv_item_compitition_match_type, "报名截止");
                                    holder.setBackgroundRes(R.id.tv_item_compitition_match_type, R.drawable.shape_cdcdcd_rect_all_2dp);
                                }

                            } catch (Exception e) {
                            }
                            // The listener captures this binding's position and reads the id from
                            // the list at tap time.
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getContext(), CompetitionDetailActivity.class).putExtra("id", list.get(position).getId()));

                                }
                            });
                        }
                    });
                    // The empty state is decided on page 1 only, from that page's size, and hides
                    // the RecyclerView.
                    if (bean.getList().size() == 0) {
                        ll_no_data.setVisibility(View.VISIBLE);
                        rv_compettition.setVisibility(View.GONE);
                    } else {
                        //展示界面
                        ll_no_data.setVisibility(View.GONE);
                        rv_compettition.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Later pages append and notify the existing adapter; only the load-more
                    // spinner is stopped.
                    this.list.addAll(bean.getList());
                    adapter.notifyDataSetChanged();
                    refreshlayout.finishLoadmore();
                }
                break;
            case 1:
                final CompetionBannerBean competionBannerBean = (CompetionBannerBean) data;
                // Banner models are copied into a fresh list for XBanner, while loadBanner reads
                // each picture URL by position from the response bean, centre-cropped, with
                // icon_zw on error.
                List<CompetionBannerBean.DataBean> bannerData = new ArrayList<>();
                bannerData.clear();
                bannerData.addAll(competionBannerBean.getData());
                banner.setBannerData(bannerData);
                banner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        Glide.with(getActivity()).load(competionBannerBean.getData().get(position).getPic()).apply(new RequestOptions().centerCrop().error(R.mipmap.icon_zw)).into((ImageView) view);
                    }
                });
                break;
        }

    }

    @Override
    public void onFail(String msg) {
        // Stops both spinners, and after a failed load-more moves page back so the next pull-up
        // asks for the same page: failing page 4 leaves page at 3.
        refreshlayout.finishRefreshing();
        refreshlayout.finishLoadmore();
        if (page > 1) {
            page--;
        }
    }
}
