/*
 * Shows a paged list of nearby fishing-gear shops fetched from the server, filtered by a search
 * keyword, a city, a distance or a county, and a sort order. Each filter control (enter in the
 * search box, the city picker's result, the sort popup, the scope popup) stores its value in a
 * field, clears the shared result list and calls setData, which builds the query from the fields
 * as they stand and appends the returned rows. Pull-to-refresh also clears the list and reloads,
 * and load-more appends the next page. City and county names come from the areas.json asset;
 * setCityData and getCountyId turn the chosen city's county names into the ids sent to the server.
 * The two popups are built on first open and then reused, and the type field records which was
 * opened last so that opening the other one dismisses it.
 */
package com.lc.jingdiao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.lc.jingdiao.bean.FishingBean;
import com.lc.jingdiao.bean.PopScopeLeftBean;
import com.lc.jingdiao.bean.PopScopeRightBean;
import com.lc.jingdiao.bean.PopSortBean;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.okhttp.ICallBack;
import com.lc.jingdiao.okhttp.Okhttp;
import com.lc.jingdiao.okhttp.ResultEnum;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.AgentUtils;
import com.lc.jingdiao.utils.LoadingViewUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Returns no presenter, so all screen state lives in the fields below and the network call is made
 * directly in setData.
 */
public class FishingShopActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.iv_scope)
    ImageView iv_scope;
    @BindView(R.id.iv_sort)
    ImageView iv_sort;
    @BindView(R.id.tv_scope)
    TextView tv_scope;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.game_tw)
    TwinklingRefreshLayout refreshlayout;

    /**
     * The single list object behind the result adapter: every adapter is built over this instance,
     * so it is cleared and appended in place and never reassigned.
     */
    private List<FishingBean.DataBean> list = new ArrayList<>();
    private CommonAdapter<FishingBean.DataBean> adapter;
    /**
     * The 1-based index of each label becomes the sort id sent to the server, so "离我最近" is "1" and
     * "最新发布" is "3".
     */
    private String[] sorting = new String[]{"离我最近", "评分最高", "最新发布"};
    private PopupWindow popupScope;
    private PopupWindow popupSort;
    /**
     * 1-based page number; each request asks for 10 rows of this page.
     */
    private int page = 1;
    /**
     * search, sort and distance each start empty and are sent as they stand.
     */
    private String search = "";
    private String sort = "";
    private String distance = "";
    /**
     * 0 until a popup is opened, then 1 for the scope popup and 2 for the sort popup, whichever
     * was opened last.
     */
    private int type;
    /**
     * Backing lists for the scope popup's left tabs, its right choices and the sort popup's rows;
     * the adapters read them directly, so they are changed in place.
     */
    private List<PopScopeLeftBean> listScopeLeft = new ArrayList<>();
    private List<PopScopeRightBean> listScopeRight = new ArrayList<>();
    private List<PopSortBean> listSort = new ArrayList<>();

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_fishing_shop);
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }

    private AreasBean areasBean;
    private String city;
    /**
     * Stays 0 until setCityData finds the city or the city picker returns one, so the first
     * request sends city "0".
     */
    private int cityId;
    private List<AreasBean.City> mCities;
    private String address;
    private CommonAdapter<PopScopeRightBean> popScopeRightAdapter;
    /**
     * Empty means no county; set by getCountyId and cleared by "全城" or by a new city.
     */
    private String countyId = "";

    @Override
    protected void initData() {
        initTitleBar();
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // The area hierarchy is read and parsed once; setCityData and getCountyId walk this parsed
        // tree.
        address = AgentUtils.geFileFromAssets(this, "areas.json");
        areasBean = new Gson().fromJson(address, AreasBean.class);

        // The stored city name loses "市" so it can be compared with the classname entries in
        // areas.json, e.g. "X市" becomes "X".
        city = (String) SPUtils.get(context, "city", "");
        if (city.contains("市")) {
            city = city.replace("市", "");
        } else {
            city = (String) SPUtils.get(context, "city", "");
        }
        tv_city.setText(city);
        // Two left tabs: id 1 for distance, selected at first, and id 2 for area.
        PopScopeLeftBean bean = new PopScopeLeftBean();
        bean.setId(1);
        bean.setTitle("距离");
        bean.setSelect(true);
        listScopeLeft.add(bean);
        PopScopeLeftBean bean1 = new PopScopeLeftBean();
        bean1.setId(2);
        bean1.setTitle("区域");
        listScopeLeft.add(bean1);
        // The right column starts with the distance choices to match the selected distance tab.
        setdistances();
        for (int i = 0; i < sorting.length; i++) {
            PopSortBean bean2 = new PopSortBean();
            bean2.setName(sorting[i]);
            bean2.setId((i + 1) + "");
            listSort.add(bean2);
        }
        // A cleared list makes setData start from page 1.
        list.clear();
        setData();
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN runs the search once per enter press instead of again on
                // key up; returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    hideKeyboard(et_search);
                    search = et_search.getText().toString();
                    list.clear();
                    setData();
                    return true;
                }
                return false;
            }
        });
        // Refresh resets to page 1 and replaces the rows; load-more advances the page and appends,
        // and a failure in setData gives that page back.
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
    }

    private String[] distances = {"全城", "30公里", "20公里", "10公里"};
    /**
     * Appends one bean per label, so callers clear listScopeRight first unless it is still empty.
     */
    private void setdistances() {
        for (int i = 0; i < distances.length; i++) {
            PopScopeRightBean bean3 = new PopScopeRightBean();
            bean3.setName(distances[i]);
            listScopeRight.add(bean3);
        }
    }

    private void setCityData() {
        // All cities of all provinces are flattened first, so a city is found by name whatever its
        // province.
        mCities = new ArrayList<>();
        for (int i = 0; i < areasBean.province.size(); i++) {
            mCities.addAll(areasBean.province.get(i).city);
        }
        for (int i = 0; i < mCities.size(); i++) {
            // For each city whose classname matches, its id becomes cityId and its county names
            // are appended; with no match, cityId keeps its old value and no county is added.
            // Integer.valueOf throws NumberFormatException on an id that is not a number.
            if (mCities.get(i).classname.equals(city)) {
                cityId = Integer.valueOf(mCities.get(i).id);
                for (int j = 0; j < mCities.get(i).county.size(); j++) {
                    String classname = mCities.get(i).county.get(j).classname;
                    PopScopeRightBean bean3 = new PopScopeRightBean();
                    bean3.setName(classname);
                    listScopeRight.add(bean3);
                }
            }
        }
    }

    /**
     * 设置区域ID
     */
    private void getCountyId(String name) {
        // The first county whose name matches sets countyId; with no match, countyId keeps its
        // previous value.
        List<AreasBean.County> counties = new ArrayList<>();
        for (int i = 0; i < areasBean.province.size(); i++) {
            for (int j = 0; j < areasBean.province.get(i).city.size(); j++) {
                // Only the chosen city's counties, those that setCityData lists: a county name may
                // also be used in another city.
                if (areasBean.province.get(i).city.get(j).classname.equals(city)) {
                    counties.addAll(areasBean.province.get(i).city.get(j).county);
                }
            }
        }
        for (int i = 0; i < counties.size(); i++) {
            if (counties.get(i).classname.equals(name)) {
                countyId = counties.get(i).id;
                break;
            }
        }
    }

    private void setData() {
        // Each call reads whatever page, search, sort, distance, cityId and countyId hold at that
        // moment, so every filter change resets the list and then calls this; a cleared list starts
        // again from page 1.
        if (list.isEmpty()) {
            page = 1;
            // Every clear is followed at once by this call: the adapter is told the rows are gone,
            // so a row tapped before the reply arrives is not looked up in the empty list.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // The loading indicator shown here is hidden by whichever callback branch runs.
        LoadingViewUtil.showLoading(this, true);
        // Coordinates are read from preferences at each request and sent as "jingdu,weidu"; with
        // neither stored, zuobiao is ",".
        String jingdu = (String) SPUtils.get(context, "jingdu", "");
        String weidu = (String) SPUtils.get(context, "weidu", "");
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", "10");
        params.put("title", search);
        params.put("distance", distance);
        // province is always empty; the area filter is carried by city and county ids only.
        params.put("province", "");
        params.put("city", cityId + "");
        params.put("county", countyId + "");
        params.put("sort", sort);
        params.put("zuobiao", jingdu + "," + weidu);
        Okhttp.getInstance().requestGet(NC.FISHINGLIST, FishingBean.class,
                params, new ICallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        if (isDestroyed()) {
                            return;//页面已销毁（已离开该页）时不再处理
                        }
                        LoadingViewUtil.hideLoading(FishingShopActivity.this);
                        // The result is cast to FishingBean, the class passed to requestGet.
                        FishingBean fishingBean = (FishingBean) result;
                        // Rows are appended to the shared list, so callers that want a fresh
                        // result must clear it first.
                        list.addAll(fishingBean.getData());
                        // Page 1 builds a new adapter over the same list object; later pages only
                        // notify the adapter made earlier. A load-more into an empty list (its
                        // first page failed) asks for page 1, so it builds the adapter here.
                        if (page == 1) {
                            refreshlayout.finishRefreshing();
                            refreshlayout.finishLoadmore();
                            adapter = new CommonAdapter<FishingBean.DataBean>(context,
                                    R.layout.item_fishing_shop, list) {
                                @Override
                                protected void convert(ViewHolder holder, FishingBean.DataBean data, int position) {

                                    ImageView iv_pic = (ImageView) holder.getView(R.id.iv_pic);
                                    Glide.with(context).load(data.getPic()).apply(new RequestOptions()
                                            .error(R.mipmap.icon_list_zw)).into(iv_pic);
                                    holder.setText(R.id.tv_title, data.getTitle());
                                    holder.setText(R.id.iv_juli, "距您" + data.getJuli());
                                    holder.setText(R.id.tv_address, data.getAddress());
                                    holder.setText(R.id.tv_cont, data.getContent());
                                }
                            };
                            recyclerview.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                            refreshlayout.finishLoadmore();
                        }

                        // An empty result shows the no-data view and hides the refresh layout, so
                        // rows come back only through a filter change, which calls setData again.
                        if (list.size() == 0) {
                            ll_no_data.setVisibility(View.VISIBLE);
                            refreshlayout.setVisibility(View.GONE);
                        } else {
                            ll_no_data.setVisibility(View.GONE);
                            refreshlayout.setVisibility(View.VISIBLE);
                        }
                        // The click listener is set again after each page on the current adapter;
                        // position indexes the shared list that the adapter shows.
                        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                startActivity(new Intent(context, FishingShopDetailActivity.class)
                                        .putExtra("id", list.get(position).getId()));
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });
                    }

                    // On failure the running indicator ends and a failed load-more gives its
                    // page back, so the next load-more asks for it again.
                    @Override
                    public void onFail(ResultEnum resultEnum, int httpStatus, String errMsg,
                                       Object extra) {
                        if (isDestroyed()) {
                            return;//页面已销毁（已离开该页）时不再处理
                        }
                        ToastUtil.showLong(context, errMsg);
                        LoadingViewUtil.hideLoading(FishingShopActivity.this);
                        refreshlayout.finishRefreshing();
                        refreshlayout.finishLoadmore();
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    @OnClick({R.id.tv_city, R.id.ll_scope, R.id.ll_sort})
    public void onClick(View view) {
        // tv_city opens the city picker with request code 100; the two tabs highlight themselves,
        // reset the other tab and toggle their own popup.
        switch (view.getId()) {
            case R.id.tv_city:
                startActivityForResult(new Intent(context, SelectLocationActivity.class), 100);
                break;
            case R.id.ll_scope:
                // type 2 is set only just before showSortPop builds popupSort, so popupSort exists
                // here.
                if (type == 2) {
                    popupSort.dismiss();
                }
                type = 1;
                tv_scope.setTextColor(getResources().getColor(R.color.Cr_207FFF));
                iv_scope.setImageResource(R.mipmap.star_fishing_top);

                tv_sort.setTextColor(getResources().getColor(R.color.Cr_747474));
                iv_sort.setImageResource(R.mipmap.icon_down);
                // showScopePop toggles, so a second tap on the same tab closes the popup and its
                // dismiss listener greys the tab again.
                showScopePop();
                break;
            case R.id.ll_sort:
                // type 1 is set only just before showScopePop builds popupScope, so popupScope
                // exists here.
                if (type == 1) {
                    popupScope.dismiss();
                }
                type = 2;
                tv_scope.setTextColor(getResources().getColor(R.color.Cr_747474));
                iv_scope.setImageResource(R.mipmap.icon_down);

                tv_sort.setTextColor(getResources().getColor(R.color.Cr_207FFF));
                iv_sort.setImageResource(R.mipmap.star_fishing_top);
                showSortPop();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 from request 100 is handled; the picker must supply "cityId" as a
        // numeric string and "city" as a name.
        if (requestCode == 100 && resultCode == 1002) {
            cityId = Integer.valueOf(data.getStringExtra("cityId"));
            if (data.getStringExtra("city").contains("市")) {
                city = data.getStringExtra("city").replace("市", "");
            } else {
                city = data.getStringExtra("city");
            }
            tv_city.setText(city);
            // The old county belongs to the previous city, so the county filter is dropped.
            countyId = "";
            // The right column is rebuilt with the new city's counties only when the scope popup
            // has been built; otherwise it is rebuilt when the area tab is next tapped.
            if (popScopeRightAdapter != null) {
                listScopeRight.clear();
                setCityData();
                popScopeRightAdapter.notifyDataSetChanged();
            }
            list.clear();
            setData();
        }
    }

    private void showSortPop() {
        // A layout is inflated on each call, but only the one from the first call becomes the
        // popup content.
        View contentView = getLayoutInflater().inflate(R.layout.pop_sort, null);
        if (popupSort == null) {
            RecyclerView pop_sort = (RecyclerView) contentView.findViewById(R.id.pop_sort);
            pop_sort.setLayoutManager(new LinearLayoutManager(this));
            CommonAdapter<PopSortBean> adapterSort = new CommonAdapter<PopSortBean>(this, R.layout.item_pop_sort, listSort) {
                @Override
                protected void convert(ViewHolder holder, PopSortBean popSortBean, int position) {
                    TextView item_pop_sort_title = (TextView) holder.getView(R.id.item_pop_sort_title);
                    TextView item_pop_sort = (TextView) holder.getView(R.id.item_pop_sort);
                    item_pop_sort_title.setText(listSort.get(position).getName());
                    if (popSortBean.isSelect()) {
                        item_pop_sort_title.setTextColor(getResources().getColor(R.color.Cr_207FFF));
                        item_pop_sort.setBackgroundColor(getResources().getColor(R.color.Cr_207FFF));
                    } else {
                        item_pop_sort_title.setTextColor(getResources().getColor(R.color.Cr_333333));
                        item_pop_sort.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));
                    }
                    holder.setOnClickListener(R.id.ll_item_pop_sort, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clearing every flag first keeps a single row highlighted; the chosen
                            // row's id becomes sort, the list reloads and the popup closes.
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
            };
            pop_sort.setAdapter(adapterSort);
            // The popup fills the space under the tab bar: full screen height minus the title, tab
            // and search heights, measured when the user first opens it.
            int pHeight = getScreentHeight() - title.getMeasuredHeight() - ll_tab.getMeasuredHeight()
                    - ll_search.getMeasuredHeight();
            // The third argument makes the popup focusable, so it takes input while shown.
            popupSort = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    pHeight, true);
            popupSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tv_sort.setTextColor(getResources().getColor(R.color.Cr_747474));
                    iv_sort.setImageResource(R.mipmap.icon_down);
                }
            });
            popupSort.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupSort.setOutsideTouchable(false);
        }
        // Tapping the tab while its popup is open closes it instead of opening it again.
        if (popupSort.isShowing()) {
            popupSort.dismiss();
        } else {
            popupSort.showAsDropDown(ll_tab, 0, 0, Gravity.TOP);
        }
    }

    private void showScopePop() {
        View contentView = getLayoutInflater().inflate(R.layout.pop_scope, null);
        if (popupScope == null) {
            RecyclerView pop_scope_left = (RecyclerView) contentView.findViewById(R.id.pop_scope_left);
            pop_scope_left.setLayoutManager(new LinearLayoutManager(this));
            final RecyclerView pop_scope_right = (RecyclerView) contentView.findViewById(R.id.pop_scope_right);
            pop_scope_right.setLayoutManager(new LinearLayoutManager(this));
            final View item_pop_scope_right_bottom = contentView.findViewById(R.id.item_pop_scope_right_bottom);
            // The typed distance is used as is, without the "公里" stripping done for list choices;
            // countyId is left unchanged.
            contentView.findViewById(R.id.tv_et_pop_scope_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // contentView is the view inflated on this first call, which the popup shows,
                    // so the EditText read here is the visible one.
                    distance = ((EditText) contentView.findViewById(R.id.et_pop_scope_distance))
                            .getText().toString();
                    Log.v("FishingShop", distance);
                    list.clear();
                    setData();
                    popupScope.dismiss();
                }
            });
            CommonAdapter<PopScopeLeftBean> adapterLeft = new CommonAdapter<PopScopeLeftBean>(this, R.layout.item_pop_scope_left, listScopeLeft) {
                @Override
                protected void convert(ViewHolder holder, PopScopeLeftBean popScopeLeftBean, int position) {
                    TextView iv_left_title = (TextView) holder.getView(R.id.item_pop_scope_left_title);
                    iv_left_title.setText(listScopeLeft.get(position).getTitle());
                    if (popScopeLeftBean.isSelect()) {
                        holder.setVisible(R.id.item_pop_scope_left, true);
                        iv_left_title.setTextColor(getResources().getColor(R.color.Cr_207FFF));
                        iv_left_title.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
                    } else {
                        holder.setVisible(R.id.item_pop_scope_left, false);
                        iv_left_title.setTextColor(getResources().getColor(R.color.Cr_333333));
                        iv_left_title.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
                    }
                    holder.setOnClickListener(R.id.item_pop_scope_left_title, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The right column is shown once any left tab is tapped, if it was
                            // invisible.
                            if (pop_scope_right.getVisibility() == View.INVISIBLE) {
                                pop_scope_right.setVisibility(View.VISIBLE);
                            }
                            // Position 0 rebuilds the distance choices and any other position
                            // rebuilds the current city's counties; rebuilt beans start
                            // unselected, so the previous highlight is lost.
                            if (position == 0) {
                                listScopeRight.clear();
                                setdistances();
                            } else {
                                listScopeRight.clear();
                                setCityData();
                            }
                            // The bottom row for a typed distance is shown only for the tab with
                            // id 1; in the list built in initData that is position 0, so both
                            // tests pick the same tab.
                            if (listScopeLeft.get(position).getId() == 1) {
                                item_pop_scope_right_bottom.setVisibility(View.VISIBLE);
                            } else {
                                item_pop_scope_right_bottom.setVisibility(View.GONE);
                            }
                            for (int i = 0; i < listScopeLeft.size(); i++) {
                                listScopeLeft.get(i).setSelect(false);
                            }
                            listScopeLeft.get(position).setSelect(true);
                            notifyDataSetChanged();
                            // popScopeRightAdapter is assigned below before the popup is shown, so
                            // it exists by the time a tab can be tapped.
                            popScopeRightAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            pop_scope_left.setAdapter(adapterLeft);

            popScopeRightAdapter = new CommonAdapter<PopScopeRightBean>(this, R.layout.item_pop_scope_right, listScopeRight) {
                @Override
                protected void convert(ViewHolder holder, PopScopeRightBean popScopeRightBean, int position) {
                    TextView iv_right_title = (TextView) holder.getView(R.id.item_pop_scope_right_title);
                    TextView view_right_cont = (TextView) holder.getView(R.id.item_pop_scope_right);
                    iv_right_title.setText(popScopeRightBean.getName());
                    if (popScopeRightBean.isSelect()) {
                        iv_right_title.setTextColor(getResources().getColor(R.color.Cr_207FFF));
                        view_right_cont.setBackgroundColor(getResources().getColor(R.color.Cr_207FFF));
                    } else {
                        iv_right_title.setTextColor(getResources().getColor(R.color.Cr_333333));
                        view_right_cont.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));
                    }
                    holder.setOnClickListener(R.id.ll_item_pop_scope_right, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // As in the sort popup, every flag is cleared first so only the tapped
                            // choice is highlighted.
                            for (int i = 0; i < listScopeRight.size(); i++) {
                                listScopeRight.get(i).setSelect(false);
                            }
                            listScopeRight.get(position).setSelect(true);
                            // Distance entries end in "公里" and only the number is kept, so "30公里"
                            // sends distance "30". "全城" clears countyId and distance. Any other name is
                            // taken to be a county; picking a distance leaves countyId as it was,
                            // and picking a county leaves distance as it was.
                            if (listScopeRight.get(position).getName().contains("公里")) {
                                distance = listScopeRight.get(position).getName().replace("公里", "");
                            } else {
                                if (listScopeRight.get(position).getName().equals("全城")) {
                                    countyId = "";
                                    distance = "";
                                } else {
                                    getCountyId(listScopeRight.get(position).getName());
                                }
                            }
                            list.clear();
                            setData();
                            notifyDataSetChanged();
                            popupScope.dismiss();

                        }
                    });
                }
            };
            pop_scope_right.setAdapter(popScopeRightAdapter);
            // Same height rule as the sort popup.
            int pHeight = getScreentHeight() - title.getMeasuredHeight() - ll_tab.getMeasuredHeight()
                    - ll_search.getMeasuredHeight();
            popupScope = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    pHeight, true);
            popupScope.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tv_scope.setTextColor(getResources().getColor(R.color.Cr_747474));
                    iv_scope.setImageResource(R.mipmap.icon_down);

                    // The typed-distance box may have raised the keyboard, so it is hidden when
                    // the popup closes.
                    InputMethodManager manager = ((InputMethodManager) FishingShopActivity.this
                            .getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
                    }
                }
            });
            popupScope.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupScope.setOutsideTouchable(false);
        }
        if (popupScope.isShowing()) {
            popupScope.dismiss();
        } else {
            popupScope.showAsDropDown(ll_tab, 0, 0, Gravity.TOP);
        }
    }

    public int getScreentHeight() {
        // Starts from the display metrics height and replaces it with the full display height
        // where a platform method gives one.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int heightPixels = outMetrics.heightPixels;
        try {
            // On API 14 to 16 the hidden getRawHeight is called by reflection; from API 17
            // getRealSize fills a Point whose y is the full height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                heightPixels = (Integer) mGetRawH.invoke(display);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Method mGetRawH = Display.class.getMethod("getRealSize", Point.class);
                Point realSize = new Point();
                mGetRawH.invoke(display, realSize);
                heightPixels = realSize.y;
            }
        } catch (Exception e) {
            // keep the height from the display metrics
        }
        return heightPixels;
    }

    private void initTitleBar() {
        // The back button closes the screen.
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("附近的渔具店");
        title.getTxtTitle().setTextColor(getResources().getColor(R.color.Cr_222222));
        title.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(View view) {
        // Hides the soft keyboard attached to the given view's window.
        InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
