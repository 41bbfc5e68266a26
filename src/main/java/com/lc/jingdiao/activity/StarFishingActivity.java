/*
 * Shows a paged list of fishing spots fetched from a remote endpoint, narrowed by a text search
 * and three drop-down panels: sort, distance or area, and category. initData fills the panel lists
 * from fixed arrays, the bundled areas.json and a category request, then calls setData. setData
 * builds its query from shared filter fields (page, search, sort, distance, cityId, countyId,
 * filtrate) and appends each response to list. Each filter change sets its field, clears list and
 * calls setData, which then restarts at page 1. Pull-to-refresh and load-more move page, and a
 * city chosen in SelectLocationActivity resets the area state and reloads.
 */
package com.lc.jingdiao.activity;

import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.MultiItemTypeAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;
import com.lc.jingdiao.bean.AreasBean;
import com.lc.jingdiao.bean.CommercialBean;
import com.lc.jingdiao.bean.CommercialTypeBean;
import com.lc.jingdiao.bean.PopScopeLeftBean;
import com.lc.jingdiao.bean.PopScopeRightBean;
import com.lc.jingdiao.bean.PopScreenBean;
import com.lc.jingdiao.bean.PopSortBean;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.okhttp.ICallBack;
import com.lc.jingdiao.okhttp.Okhttp;
import com.lc.jingdiao.okhttp.ResultEnum;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.AgentUtils;
import com.lc.jingdiao.utils.AppUtil;
import com.lc.jingdiao.utils.LoadingViewUtil;
import com.lc.jingdiao.widget.StarBarView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近的钓场
 */
public class StarFishingActivity extends BaseActivity {

    /**
     * Label and arrow of the sort tab. onClick turns them blue with the up arrow when the tab is
     * picked, and the sort popup's dismiss listener turns them grey again.
     */
    @BindView(R.id.tv_sort)
    TextView tv_sort;

    @BindView(R.id.iv_sort)
    ImageView iv_sort;

    /**
     * Label and arrow of the distance/area tab, styled the same way by onClick and reset by
     * popupScope's dismiss listener.
     */
    @BindView(R.id.tv_scope)
    TextView tv_scope;

    @BindView(R.id.iv_scope)
    ImageView iv_scope;

    /**
     * Label and arrow of the category tab, styled by onClick and reset by popupScreen's dismiss
     * listener.
     */
    @BindView(R.id.tv_screen)
    TextView tv_screen;

    @BindView(R.id.iv_screen)
    ImageView iv_screen;

    /**
     * Anchor for all three popups, which drop down from it. Its measured height is also subtracted
     * when each popup's height is computed.
     */
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;

    /**
     * Only its measured height is used here, subtracted from the screen height when sizing the
     * popups.
     */
    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Empty-state view, shown in place of the refresh layout when list is still empty after a
     * successful load.
     */
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Pull-to-refresh resets page to 1, and load-more advances it. Both end their indicators in
     * setData's callbacks.
     */
    @BindView(R.id.game_tw)
    TwinklingRefreshLayout refreshlayout;

    @BindView(R.id.title)
    TitleBar title;

    /**
     * Shows the current city without the 市 character. Tapping it opens SelectLocationActivity, and
     * the answer arrives in onActivityResult.
     */
    @BindView(R.id.tv_city)
    TextView tv_city;

    /**
     * The three popups are built lazily on their first show and reused after that, and type
     * records which one was opened last.
     */
    private PopupWindow popupSort;
    private PopupWindow popupScope;
    private PopupWindow popupScreen;

    //右侧
    @BindView(R.id.tv_right_city_title)
    TextView tv_right_city_title;

    /**
     * Two fixed rows, id 1 "距离" and id 2 "区域". The first starts selected, so the right list begins
     * in distance mode.
     */
    private List<PopScopeLeftBean> listScopeLeft = new ArrayList<>();

    /**
     * Shared by both modes of the right list: it holds either the distance rows or the counties of
     * the current city. It is refilled in place, so popScopeRightAdapter must be notified after
     * each refill.
     */
    private List<PopScopeRightBean> listScopeRight = new ArrayList<>();

    /**
     * One row per entry of sorting, with ids "1", "2" and "3" in the same order. The chosen id is
     * sent as the sort parameter.
     */
    private List<PopSortBean> listSort = new ArrayList<>();

    /**
     * One row per category in types, at the same index. The sure button relies on that alignment
     * to map a selected row back to its id.
     */
    private List<PopScreenBean> listScreen = new ArrayList<>();

    /**
     * Results accumulated across pages. The result adapter is built over this same object, so it
     * is cleared and appended in place rather than replaced.
     */
    private List<CommercialBean.DataBean> list = new ArrayList<>();

    /**
     * Null until the scope popup is first shown. onActivityResult checks it to decide whether the
     * right list needs refilling for the new city.
     */
    private CommonAdapter<PopScopeRightBean> popScopeRightAdapter;

    private CommonAdapter<PopScreenBean> popScreenAdapter;

    /**
     * Raw text of the bundled areas.json, parsed once into areasBean, which setCityData and
     * getCountyId search by city name.
     */
    private String address;
    private AreasBean areasBean;

    /**
     * Every city of every province flattened into one list, rebuilt on each setCityData call.
     */
    private List<AreasBean.City> mCities;
    private CommonAdapter<CommercialBean.DataBean> adapter;

    /**
     * Index i maps to sort id i + 1; for example "评分最高" sends sort "2".
     */
    private String[] sorting = new String[]{"离我最近", "评分最高", "最新发布"};
    /**
     * "全城" clears the distance and county filters. The other entries are sent without "公里", so
     * "20公里" is sent as "20".
     */
    private String[] distances = new String[]{"全城", "30公里", "20公里", "10公里"};

    /**
     * city is the name without 市 and is compared with AreasBean classname. jingdu and weidu come
     * from SPUtils and are joined with a comma into the zuobiao parameter.
     */
    private String city, jingdu, weidu;

    /**
     * Categories from NC.COMMERCIALTYPE, kept index-aligned with listScreen.
     */
    private List<CommercialTypeBean.DataBean> types = new ArrayList<>();

    /**
     * page is 1-based. type is 0 until a tab is tapped, then 1 for scope, 2 for sort and 3 for
     * category. cityId stays 0 until setCityData or a location result sets it, and is sent as
     * "city".
     */
    private int page = 1, type, cityId;

    /**
     * An empty string means no filter. Each value is sent unchanged by setData.
     */
    private String search = "", filtrate = "", sort = "", distance = "", countyId = "";

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_star_fishing);
    }

    @Override
    protected void initData() {
        // Resize mode shrinks the layout instead of covering it when the keyboard opens for the
        // search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setNopopUpKeyboardNo();
        initTitleBar();
        // Only shows a toast if location is off. Loading continues either way, using whatever
        // coordinates were stored.
        checkLocationPermission();
        address = AgentUtils.geFileFromAssets(this, "areas.json");
        areasBean = new Gson().fromJson(address, AreasBean.class);
        // Drops the 市 character so the stored name can be compared with area names in setCityData
        // and getCountyId; for example "杭州市" becomes "杭州".
        city = (String) SPUtils.get(context, "city", "");
        if (city.contains("市")) {
            city = city.replace("市", "");
        } else {
            city = (String) SPUtils.get(context, "city", "");
        }

        tv_city.setText(city);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));

        //筛选数据 左侧
        PopScopeLeftBean bean = new PopScopeLeftBean();
        bean.setId(1);
        bean.setTitle("距离");
        bean.setSelect(true);
        listScopeLeft.add(bean);
        PopScopeLeftBean bean1 = new PopScopeLeftBean();
        bean1.setId(2);
        bean1.setTitle("区域");
        listScopeLeft.add(bean1);


        // The coordinates must be read before the first setData call below, which sends them as
        // zuobiao.
        jingdu = (String) SPUtils.get(context, "jingdu", "");
        weidu = (String) SPUtils.get(context, "weidu", "");

        // Starts the right list in distance mode, matching the left row that is preselected.
        setdistances();//设置右侧距离数据

        // Asynchronous: listScreen and types fill only when this response arrives.
        getType();

        // Builds the sort rows with string ids "1" to "3" from their positions.
        for (int i = 0; i < sorting.length; i++) {
            PopSortBean bean3 = new PopSortBean();
            bean3.setName(sorting[i]);
            bean3.setId((i + 1) + "");
            listSort.add(bean3);
        }

        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key events arrive as a down and an up. Acting only on ACTION_DOWN runs one
                // search per Enter press, and returning true stops the Enter key from reaching the
                // field.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    hideKeyboard(et_search);//关闭软键盘
                    search = et_search.getText().toString();
                    // Clearing first makes setData reset page to 1 and notify the adapter before
                    // the new search is sent.
                    list.clear();
                    setData();
                    return true;
                }
                return false;
            }
        });


        refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // setData would also reset page because list is empty. Setting it here keeps the
                // refresh explicit.
                page = 1;
                list.clear();
                setData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // If this page fails, onFail decrements page again so the next load-more asks for
                // the same page.
                page++;
                setData();
            }

        });

        list.clear();
        setData();

    }

    /**
     * Appends and does not clear. Callers clear listScopeRight first, except initData, where the
     * list starts empty.
     */
    private void setdistances() {
        for (int i = 0; i < distances.length; i++) {
            PopScopeRightBean bean2 = new PopScopeRightBean();
            bean2.setName(distances[i]);
            listScopeRight.add(bean2);
        }
    }

    /**
     * 将区域选择中的区域归总
     */
    private void setCityData() {
        // Every city named city has its counties appended, and its id becomes cityId (the last
        // match wins). Integer.valueOf throws NumberFormatException on a non-numeric id. Callers
        // clear listScopeRight first, because nothing is removed here.
        mCities = new ArrayList<>();
        for (int i = 0; i < areasBean.province.size(); i++) {
            mCities.addAll(areasBean.province.get(i).city);
        }

        for (int i = 0; i < mCities.size(); i++) {
            if (mCities.get(i).classname.equals(city)) {//判断当前省市是否包含定位城市
                cityId = Integer.valueOf(mCities.get(i).id);
                for (int j = 0; j < mCities.get(i).county.size(); j++) {
                    String classname = mCities.get(i).county.get(j).classname;
                    PopScopeRightBean bean2 = new PopScopeRightBean();
                    bean2.setName(classname);
                    listScopeRight.add(bean2);
                }
            }

        }
    }

    /**
     * Searches the counties of the chosen city (those that setCityData lists) by name; a county name
     * may also be used in another city.
     */
    private void getCountyId(String Name) {
        // Collects the counties of every city whose name equals city, across all provinces. The
        // first county with a matching name supplies countyId. If none matches, countyId keeps its
        // earlier value.
        List<AreasBean.County> listCounty = new ArrayList<>();
        for (int i = 0; i < areasBean.province.size(); i++) {
            for (int j = 0; j < areasBean.province.get(i).city.size(); j++) {
                if (areasBean.province.get(i).city.get(j).classname.equals(city)) {
                    listCounty.addAll(areasBean.province.get(i).city.get(j).county);
                }
            }
        }

        for (int i = 0; i < listCounty.size(); i++) {
            if (listCounty.get(i).classname.equals(Name)) {
                countyId = listCounty.get(i).id;
                break;
            }
        }

    }

    /**
     * Sends one page request of 10 items built from the shared filter fields. A success appends
     * the items to list, and a failure rolls page back. Callers that change a filter clear list
     * first, so the request starts from page 1.
     */
    private void setData() {
        if (list.isEmpty()) {
            page = 1;//列表已清空（筛选条件改变）时从第一页开始
            //每次清空列表后都立即调用本方法：通知适配器，回复到达前点击的行不会再按位置取已清空的列表
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        LoadingViewUtil.showLoading(this, true);//显示加载状态图标
        // Example query: page "1", limit "10", city "0" before any city id is known, empty county,
        // and zuobiao formed from jingdu "a" and weidu "b" as "a,b".
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", "10");
        map.put("title", search);
        map.put("distance", distance);
        map.put("province", "");
        map.put("city", cityId + "");
        map.put("county", countyId + "");
        map.put("sort", sort);
        map.put("filtrate", filtrate);
        map.put("zuobiao", jingdu + "," + weidu);
        Okhttp.getInstance().requestGet(NC.COMMERCIAL,
                CommercialBean.class, map,
                new ICallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        if (isDestroyed()) {
                            return;//页面已销毁（已离开该页）时不再处理
                        }
                        CommercialBean bean = (CommercialBean) data;
                        LoadingViewUtil.hideLoading(StarFishingActivity.this);

                        // Appends to the list that the adapter shares, so later pages extend the
                        // rows already shown.
                        list.addAll(bean.getData());
                        // Checked after appending, so an empty page 1 shows the empty view, while
                        // an empty later page leaves the earlier rows visible.
                        if (list.size() == 0) {
                            ll_no_data.setVisibility(View.VISIBLE);
                            refreshlayout.setVisibility(View.GONE);
                        } else {
                            ll_no_data.setVisibility(View.GONE);
                            refreshlayout.setVisibility(View.VISIBLE);
                        }

                        // Page 1 builds a fresh adapter over the same list object; later pages
                        // only notify it. A load-more into an empty list (its first page failed)
                        // asks for page 1, so it builds the adapter here and ends the footer.
                        if (page == 1) {
                            refreshlayout.finishRefreshing();
                            refreshlayout.finishLoadmore();
                            adapter = new CommonAdapter<CommercialBean.DataBean>(context, R.layout.item_place_fish, list) {
                                @Override
                                protected void convert(ViewHolder holder, CommercialBean.DataBean bean, int position) {
                                    ImageView img = holder.getView(R.id.iv_pic);
                                    Glide.with(context).load(bean.getPic()).apply(new RequestOptions().error(R.mipmap.icon_list_zw)).into(img);
                                    // Distance and title go to their own views. Note that
                                    // tv_pz_type receives getDc_type and tv_dc_type receives
                                    // getPz_type.
                                    holder.setText(R.id.iv_juli, "距您" + bean.getJuli());
                                    holder.setText(R.id.tv_title, bean.getTitle());
                                    holder.setText(R.id.tv_pz_type, bean.getDc_type());
                                    holder.setText(R.id.tv_dc_type, "可钓品类：" + bean.getPz_type());
                                    holder.setText(R.id.tv_address, bean.getAddress());
                                    StarBarView barScore = holder.getView(R.id.sb_child_score);
                                    barScore.setStarMark(bean.getLevel());

                                }
                            };
                            recyclerview.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                            refreshlayout.finishLoadmore();
                        }

                        // Re-registered after each success because page 1 replaces the adapter.
                        // The click handler reads list by position and passes that row's id to
                        // FishingDetailActivity.
                        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                startActivity(new Intent(context, FishingDetailActivity.class)
                                        .putExtra("id", list.get(position).getId()));
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });

                    }

                    @Override
                    public void onFail(ResultEnum resultEnum, int errCode, String errMsg, Object data) {
                        if (isDestroyed()) {
                            return;//页面已销毁（已离开该页）时不再处理
                        }
                        ToastUtil.showLong(context, errMsg);
                        // The running indicator ends, and a failed load-more gives its page back so
                        // the next load-more asks for it again.
                        refreshlayout.finishRefreshing();
                        refreshlayout.finishLoadmore();
                        if (page > 1) {
                            page--;
                        }
                        LoadingViewUtil.hideLoading(StarFishingActivity.this);

                    }
                });

    }


    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Fills the shared TitleBar with a white background, a back icon and the title, and makes
        // the back button finish the activity.
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("附近的钓场");
        title.getTxtTitle().setTextColor(getResources().getColor(R.color.Cr_222222));

        title.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getType() {
        // Called once from initData. Neither types nor listScreen is cleared here, so each call
        // appends a full set of categories.
        Okhttp.getInstance().requestGet(NC.COMMERCIALTYPE,
                CommercialTypeBean.class, new HashMap<String, String>(),
                new ICallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        CommercialTypeBean bean = (CommercialTypeBean) data;
                        // Appending to types and to listScreen in the same order keeps index i
                        // pointing to the same category in both.
                        types.addAll(bean.getData());

                        for (int i = 0; i < types.size(); i++) {
                            PopScreenBean bean2 = new PopScreenBean();
                            bean2.setName(types.get(i).getTitle());
                            listScreen.add(bean2);
                        }
                    }

                    @Override
                    public void onFail(ResultEnum resultEnum, int errCode, String errMsg, Object data) {
                        ToastUtil.showLong(context, errMsg);
                    }
                });
    }

    @OnClick({R.id.ll_sort, R.id.ll_scope, R.id.ll_screen, R.id.tv_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sort:
                // type is set just before the matching show method builds its popup. A popup named
                // here therefore already exists, and closing it leaves only one panel open.
                if (type == 1) {
                    popupScope.dismiss();
                } else if (type == 3) {
                    popupScreen.dismiss();
                }
                type = 2;
                tv_scope.setTextColor(getResources().getColor(R.color.Cr_747474));
                iv_scope.setImageResource(R.mipmap.icon_down);
                tv_sort.setTextColor(getResources().getColor(R.color.Cr_207FFF));
                iv_sort.setImageResource(R.mipmap.star_fishing_top);
                tv_screen.setTextColor(getResources().getColor(R.color.Cr_747474));
                iv_screen.setImageResource(R.mipmap.icon_down);
                showSortPop();
                break;
            case R.id.ll_scope:
                if (type == 2) {
                    popupSort.dismiss();
                } else if (type == 3) {
                    popupScreen.dismiss();
                }
                type = 1;
                tv_scope.setTextColor(getResources().getColor(R.color.Cr_207FFF));
                iv_scope.setImageResource(R.mipmap.star_fishing_top);
                tv_sort.setTextColor(getResources().getColor(R.color.Cr_747474));
                iv_sort.setImageResource(R.mipmap.icon_down);
                tv_screen.setTextColor(getResources().getColor(R.color.Cr_747474));
                iv_screen.setImageResource(R.mipmap.icon_down);
                showScopePop();
                break;
            case R.id.ll_screen:
                if (type == 1) {
                    popupScope.dismiss();
                } else if (type == 2) {
                    popupSort.dismiss();
                }
                type = 3;
                tv_scope.setTextColor(getResources().getColor(R.color.Cr_747474));
                iv_scope.setImageResource(R.mipmap.icon_down);
                tv_sort.setTextColor(getResources().getColor(R.color.Cr_747474));
                iv_sort.setImageResource(R.mipmap.icon_down);
                tv_screen.setTextColor(getResources().getColor(R.color.Cr_207FFF));
                iv_screen.setImageResource(R.mipmap.star_fishing_top);
                showScreenPop();
                break;
            case R.id.tv_city:
                // Request code 100 is paired with result code 1002 in onActivityResult.
                startActivityForResult(new Intent(context, SelectLocationActivity.class),
                        100);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request/result pair is handled. The result carries cityId and city as string
        // extras, and Integer.valueOf throws on a non-numeric cityId.
        if (requestCode == 100 && resultCode == 1002) {
            cityId = Integer.valueOf(data.getStringExtra("cityId"));
            if (data.getStringExtra("city").contains("市")) {
                city = data.getStringExtra("city").replace("市", "");
            } else {
                city = data.getStringExtra("city");
            }
            tv_city.setText(city);
            list.clear();//对list进行请空
            // Counties belong to the previous city, so the county filter is dropped. The distance
            // filter is kept.
            countyId = "";
            // The right list is refilled only once the scope popup exists. setCityData fills it
            // with the new city's counties, and sets cityId again from areas.json if the name
            // matches there.
            if (popScopeRightAdapter != null) {
                listScopeRight.clear();//清除右侧列表
                setCityData();
                popScopeRightAdapter.notifyDataSetChanged();
            }
            list.clear();
            setData();
        }
    }

    private void showScopePop() {
        // A layout is inflated on every call, but only the first call, while popupScope is null,
        // wires it into a popup. Later calls reuse the stored popup and toggle it.
        View view = this.getLayoutInflater().inflate(R.layout.pop_scope, null);
        if (popupScope == null) {
            RecyclerView popScopeLeft = view.findViewById(R.id.pop_scope_left);
            popScopeLeft.setLayoutManager(new LinearLayoutManager(this));
            final RecyclerView pop_scope_right = view.findViewById(R.id.pop_scope_right);
            pop_scope_right.setLayoutManager(new LinearLayoutManager(this));
            final View item_pop_scope_right_bottom = view.findViewById(R.id.item_pop_scope_right_bottom);
            //底部提交按钮
            view.findViewById(R.id.tv_et_pop_scope_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The typed text is sent unchanged as distance; for example "15" is sent as
                    // "15". countyId is left as it was.
                    distance = ((EditText) view.findViewById(R.id.et_pop_scope_distance)).getText().toString();
                    Log.v("maning", distance);
                    list.clear();
                    setData();
                    popupScope.dismiss();
                }
            });

            //距离/区域的左侧列表
            popScopeLeft.setAdapter(new CommonAdapter<PopScopeLeftBean>(this, R.layout.item_pop_scope_left, listScopeLeft) {
                @Override
                protected void convert(ViewHolder holder, PopScopeLeftBean bean, final int position) {

                    TextView textView = holder.getView(R.id.item_pop_scope_left_title);
                    textView.setText(listScopeLeft.get(position).getTitle());
                    // The selected row gets its marker view, blue text and a white background. The
                    // other row gets grey text and a light background.
                    if (bean.isSelect()) {
                        holder.setVisible(R.id.item_pop_scope_left, true);
                        textView.setTextColor(getResources().getColor(R.color.Cr_207FFF));
                        textView.setBackgroundColor(getResources().getColor(R.color.color_ffffff));

                    } else {
                        holder.setVisible(R.id.item_pop_scope_left, false);
                        textView.setTextColor(getResources().getColor(R.color.Cr_333333));
                        textView.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));

                    }


                    holder.setOnClickListener(R.id.item_pop_scope_left_title, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Shows the right list if it is invisible when a left row is first
                            // tapped.
                            if (pop_scope_right.getVisibility() == View.INVISIBLE) {
                                pop_scope_right.setVisibility(View.VISIBLE);
                            }

                            // Position 0 is the distance row, so it restores the distance entries.
                            // The area row loads the counties of the current city.
                            if (position == 0) {
                                listScopeRight.clear();
                                setdistances();
                            } else {
                                listScopeRight.clear();
                                setCityData();
                            }

                            // The custom-distance input row belongs only to distance mode, the
                            // left row with id 1.
                            if (listScopeLeft.get(position).getId() == 1) {
                                item_pop_scope_right_bottom.setVisibility(View.VISIBLE);
                            } else {
                                item_pop_scope_right_bottom.setVisibility(View.GONE);
                            }

                            // Single selection: every row is cleared before the tapped one is
                            // marked.
                            for (int i = 0; i < listScopeLeft.size(); i++) {
                                listScopeLeft.get(i).setSelect(false);
                            }
                            listScopeLeft.get(position).setSelect(true);

                            notifyDataSetChanged();
                            // popScopeRightAdapter is assigned later in this same first call,
                            // before any row can be tapped, so it is set by the time this runs.
                            popScopeRightAdapter.notifyDataSetChanged();

                        }
                    });
                }
            });


            //距离/区域的右侧列表
            popScopeRightAdapter = new CommonAdapter<PopScopeRightBean>(this, R.layout.item_pop_scope_right, listScopeRight) {
                @Override
                protected void convert(ViewHolder holder, PopScopeRightBean bean, final int position) {

                    final TextView textView = holder.getView(R.id.item_pop_scope_right_title);
                    TextView text = holder.getView(R.id.item_pop_scope_right);
                    textView.setText(bean.getName());
                    // The selected row is drawn with blue text and a blue marker, and the others
                    // with dark text and a light marker.
                    if (bean.isSelect()) {
                        textView.setTextColor(getResources().getColor(R.color.Cr_207FFF));
                        text.setBackgroundColor(getResources().getColor(R.color.Cr_207FFF));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.Cr_333333));
                        text.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));
                    }

                    holder.setOnClickListener(R.id.ll_item_pop_scope_right, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Single selection across the right list, whichever mode it is in.
                            for (int i = 0; i < listScopeRight.size(); i++) {
                                listScopeRight.get(i).setSelect(false);
                            }
                            listScopeRight.get(position).setSelect(true);
                            // Distance rows lose their unit before they are sent; for example,
                            // "30公里" becomes "30". Choosing "全城" clears both countyId and the
                            // distance. Any other name is treated as a county.
                            if (listScopeRight.get(position).getName().contains("公里")) {
                                distance = listScopeRight.get(position).getName().replace("公里", "");
                            } else if (listScopeRight.get(position).getName().equals("全城")) {
                                countyId = "";
                                distance = "";
                            } else {
                                // Only countyId changes here, so a distance chosen earlier stays
                                // in the query.
                                getCountyId(listScopeRight.get(position).getName());
                            }
                            // Clearing before setData restarts the results at page 1 under the new
                            // filter.
                            list.clear();
                            setData();
                            notifyDataSetChanged();
                            popupScope.dismiss();
                        }
                    });
                }
            };

            pop_scope_right.setAdapter(popScopeRightAdapter);
            // The popup fills the space below the header. For example, a screen of 2160 px minus a
            // 150 px title, a 120 px tab row and a 130 px search bar gives 1760 px. The measured
            // heights come from the last layout pass, which has run by the time a tab can be
            // tapped.
            int height = getScreentHeight() - title.getMeasuredHeight() - ll_tab.getMeasuredHeight() - ll_search.getMeasuredHeight();
            // Focusable, so the distance EditText inside the popup can take keyboard input.
            popupScope = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
            popupScope.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tv_scope.setTextColor(getResources().getColor(R.color.Cr_747474));
                    iv_scope.setImageResource(R.mipmap.icon_down);
                    // The distance field may have opened the keyboard, so it is closed together
                    // with the popup.
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        //如果开启
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            });
            popupScope.setBackgroundDrawable(new ColorDrawable(0));
            popupScope.setOutsideTouchable(false);
        }

        // Tapping the tab while its panel is showing closes the panel instead of reopening it.
        if (popupScope.isShowing()) {
            popupScope.dismiss();
        } else {
            popupScope.showAsDropDown(ll_tab, 0, 0, Gravity.TOP);
        }

    }

    private void showSortPop() {
        // As in showScopePop, the layout is built into a popup only on the first call. Later calls
        // toggle the stored popupSort.
        View view = this.getLayoutInflater().inflate(R.layout.pop_sort, null);
        if (popupSort == null) {
            RecyclerView sortRecycler = view.findViewById(R.id.pop_sort);
            sortRecycler.setLayoutManager(new LinearLayoutManager(this));

            sortRecycler.setAdapter(new CommonAdapter<PopSortBean>(this, R.layout.item_pop_sort, listSort) {
                @Override
                protected void convert(ViewHolder holder, PopSortBean bean, final int position) {

                    TextView textView = holder.getView(R.id.item_pop_sort_title);
                    final TextView tvSort = holder.getView(R.id.item_pop_sort);
                    textView.setText(listSort.get(position).getName());
                    if (bean.isSelect()) {
                        textView.setTextColor(getResources().getColor(R.color.Cr_207FFF));
                        tvSort.setBackgroundColor(getResources().getColor(R.color.Cr_207FFF));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.Cr_333333));
                        tvSort.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));
                    }

                    holder.setOnClickListener(R.id.ll_item_pop_sort, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Single selection. The tapped row's id ("1" to "3") becomes sort, and
                            // the results reload from page 1.
                            for (int i = 0; i < listSort.size(); i++) {
                                listSort.get(i).setSelect(false);
                            }
                            sort = listSort.get(position).getId();
                            listSort.get(position).setSelect(true);
                            list.clear();
                            setData();
                            notifyDataSetChanged();
                            popupSort.dismiss();
                        }
                    });
                }
            });
            // Same height formula as the scope popup: screen height minus the title, tab row and
            // search bar.
            int height = getScreentHeight() - title.getMeasuredHeight() - ll_tab.getMeasuredHeight() - ll_search.getMeasuredHeight();

            popupSort = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
            popupSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tv_sort.setTextColor(getResources().getColor(R.color.Cr_747474));
                    iv_sort.setImageResource(R.mipmap.icon_down);
                }
            });
            popupSort.setBackgroundDrawable(new ColorDrawable(0));
            popupSort.setOutsideTouchable(false);
        }

        if (popupSort.isShowing()) {
            popupSort.dismiss();
        } else {
            popupSort.showAsDropDown(ll_tab, 0, 0, Gravity.TOP);
        }
    }

    private void showScreenPop() {
        // As with the other panels, the layout is used only on the first call. Later calls toggle
        // the stored popupScreen.
        View view = this.getLayoutInflater().inflate(R.layout.pop_screen, null);
        if (popupScreen == null) {
            RecyclerView screenRecycler = view.findViewById(R.id.rv_pop_screen);
            // Categories are laid out four to a row.
            screenRecycler.setLayoutManager(new GridLayoutManager(this, 4));
            popScreenAdapter = new CommonAdapter<PopScreenBean>(this, R.layout.item_pop_screen, listScreen) {
                @Override
                protected void convert(ViewHolder holder, PopScreenBean bean, final int position) {

                    TextView textView = holder.getView(R.id.item_pop_screen_title);
                    textView.setText(bean.getName());
                    if (bean.isSelect()) {
                        textView.setTextColor(getResources().getColor(R.color.color_ffffff));
                        holder.setBackgroundRes(R.id.ll_item_pop_screen, R.drawable.shape_dedede_4895fe_2dp);
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.color_222222));
                        holder.setBackgroundRes(R.id.ll_item_pop_screen, R.drawable.shape_dedede_ffffff_2dp);
                    }

                    holder.setOnClickListener(R.id.ll_item_pop_screen, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping only moves the single mark. Nothing reloads until the sure
                            // button reads the mark into filtrate.
                            for (int i = 0; i < listScreen.size(); i++) {
                                listScreen.get(i).setSelect(false);
                            }
                            listScreen.get(position).setSelect(true);

                            notifyDataSetChanged();
                        }
                    });
                }
            };
            screenRecycler.setAdapter(popScreenAdapter);

            view.findViewById(R.id.ll_pop_screen_reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the marks without reloading. filtrate keeps its old value until sure
                    // is pressed.
                    for (int i = 0; i < listScreen.size(); i++) {
                        listScreen.get(i).setSelect(false);
                    }
                    popScreenAdapter.notifyDataSetChanged();
                }
            });

            view.findViewById(R.id.ll_pop_screen_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // listScreen and types were filled in the same order in getType, so index i
                    // selects the same category in both. Selection is single, so at most one id is
                    // taken. If nothing is selected, filtrate is empty and every type is listed.
                    filtrate = "";
                    for (int i = 0; i < listScreen.size(); i++) {
                        if (listScreen.get(i).isSelect()) {
                            filtrate = types.get(i).getId();
                        }
                    }
                    list.clear();
                    setData();
                    popupScreen.dismiss();
                }
            });


            // Same height formula as the other two popups.
            int height = getScreentHeight() - title.getMeasuredHeight() - ll_tab.getMeasuredHeight() - ll_search.getMeasuredHeight();
            popupScreen = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
            popupScreen.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tv_screen.setTextColor(getResources().getColor(R.color.Cr_747474));
                    iv_screen.setImageResource(R.mipmap.icon_down);
                }
            });
            popupScreen.setBackgroundDrawable(new ColorDrawable(0));
            popupScreen.setOutsideTouchable(false);
        }

        if (popupScreen.isShowing()) {
            popupScreen.dismiss();
        } else {
            popupScreen.showAsDropDown(ll_tab, 0, 0, Gravity.TOP);
        }
    }


    /**
     * Returns the full physical display height in pixels, so the popups reach the bottom edge. It
     * falls back to heightPixels when the call fails or the version has no branch.
     */
    public int getScreentHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        /**
         * 返回手机屏幕的高，(这里是不包括虚拟按键的区域)
         */
        int NotNavigationBar = metrics.heightPixels;

        int NavigationBar = NotNavigationBar;

        // Versions below ICE_CREAM_SANDWICH skip both branches and keep heightPixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                NavigationBar = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception e) {
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                NavigationBar = realSize.y;
            } catch (Exception e) {

            }
        }
        return NavigationBar;
    }

    /**
     * 关闭软键盘的方法
     */
    public void hideKeyboard(View v) {
        // Uses the view's window token, so the view must be attached to a window for the keyboard
        // to close.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 判断位置权限
     */
    private void checkLocationPermission() {
        // Shows a prompt but does not block anything. A disabled location service gives the same
        // toast as an operation returning MODE_IGNORED.
        if (!AppUtil.isLocServiceEnable(this)) {
            ToastUtil.showLong(context, "请先开启定位服务");
        } else {
            // Only MODE_IGNORED triggers the toast. Any other mode returned by checkOp passes
            // silently.
            int fineLocationState = AppUtil.checkOp(this, 2, "android:fine_location");
            int finePosition = AppUtil.checkOp(this, 1, "android:fine_location");

            if (AppOpsManager.MODE_IGNORED == fineLocationState
                    || AppOpsManager.MODE_IGNORED == finePosition) {
                ToastUtil.showLong(context, "请先开启定位服务");
            }
        }
    }



    @Override
    protected BasePresenter genPresenter() {
        // No presenter is used. Requests go straight from this activity through Okhttp.
        return null;
    }
}
