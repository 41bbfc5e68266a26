/*
 * Builds the app's home screen: a banner carousel, a scrolling notice strip, live weather for the
 * chosen city, up to three competitions, nearby spots, nearby shops and articles. A code-205 bus
 * event or a city picked in SelectLocationActivity calls request(), which reads the saved login
 * and location values from SPUtils and starts the presenter requests, a live weather search and an
 * encoded competition query. Results come back separately: onSuccess branches on its tag, and
 * onWeatherLiveSearched fills the weather text. Each list field is the same instance its
 * CommonAdapter was given, so results are swapped in place and the adapter is then notified.
 */
package com.lc.jingdiao.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lc.jingdiao.BaseApplication;
import com.lc.jingdiao.BaseFragment;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.activity.AuthenticationMsgActivity;
import com.lc.jingdiao.activity.CompetitionDetailActivity;
import com.lc.jingdiao.activity.FishingDetailActivity;
import com.lc.jingdiao.activity.FishingShopActivity;
import com.lc.jingdiao.activity.FishingShopDetailActivity;
import com.lc.jingdiao.activity.LoginActivity;
import com.lc.jingdiao.activity.MessageActivity;
import com.lc.jingdiao.activity.MessageDeatailsActivity;
import com.lc.jingdiao.activity.OfficiAladDetailActivity;
import com.lc.jingdiao.activity.OfficiAladvisoryActivity;
import com.lc.jingdiao.activity.OfficialCourseActivity;
import com.lc.jingdiao.activity.SearchActivity;
import com.lc.jingdiao.activity.SelectLocationActivity;
import com.lc.jingdiao.activity.StarFishingActivity;
import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.bean.AreasBean;
import com.lc.jingdiao.bean.BannerBean;
import com.lc.jingdiao.bean.CompetionBean;
import com.lc.jingdiao.bean.ConsultiveListBean;
import com.lc.jingdiao.bean.HomeFishingBean;
import com.lc.jingdiao.bean.NoticeBean;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.entity.CompetionEntity;
import com.lc.jingdiao.presentation.presenter.BannnerPresenter;
import com.lc.jingdiao.presentation.rule.BannerRule;
import com.lc.jingdiao.presentation.view.util.InjectUtil;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.AgentUtils;
import com.lc.jingdiao.utils.EncodeUtil;
import com.lc.jingdiao.utils.LoadingViewUtil;
import com.lc.jingdiao.utils.eventbus.Event;
import com.lc.jingdiao.utils.eventbus.EventBusUtils;
import com.lc.jingdiao.view.UPMarqueeView;
import com.lc.jingdiao.widget.CommonWebviewActivity;
import com.lc.jingdiao.widget.GlideRoundTransform;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing BannerRule.V makes this fragment the target of the presenter's onSuccess and onFail
 * callbacks. The weather listener receives the live weather result started in request().
 */
public class HomeFragment extends BaseFragment implements WeatherSearch.OnWeatherSearchListener, BannerRule.V {
    @BindView(R.id.tv_home_city)
    TextView tv_home_city;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.tv_home_temperature)
    TextView tv_home_temperature;
    @BindView(R.id.tv_home_weather)
    TextView tv_home_weather;
    @BindView(R.id.rv_home_match)
    RecyclerView rv_home_match;
    @BindView(R.id.rv_home_fish_near)
    RecyclerView rv_home_fish_near;
    @BindView(R.id.iv_home_auth)
    ImageView iv_home_auth;
    @BindView(R.id.rv_home_fish_shop_near)
    RecyclerView rv_home_fish_shop_near;
    @BindView(R.id.rv_home_fishing_techniques)
    RecyclerView rv_home_fishing_techniques;
    @BindView(R.id.iv_home_weather)
    ImageView iv_home_weather;
    @BindView(R.id.ll_weather)
    LinearLayout ll_weather;
    @BindView(R.id.game_tw)
    TwinklingRefreshLayout refreshlayout;
    @BindView(R.id.tv_home_notice)
    TextView tv_home_notice;
    @BindView(R.id.vf)
    UPMarqueeView vf;

    /**
     * request() replaces the query and search object on every call, so only the latest search has
     * this fragment as its listener.
     */
    private WeatherSearchQuery mquery;
    private WeatherSearch mweathersearch;
    /**
     * Holds the most recent successful live weather result; it is replaced each time a search
     * returns code 1000 with data.
     */
    private LocalWeatherLive weatherlive;

    /**
     * The four lists are handed to their adapters in initData and are never reassigned. Code must
     * clear and refill them in place, or the adapters would keep showing the old instances.
     */
    private List<CompetionBean.ListBean> listMatch = new ArrayList<>();
    private List<HomeFishingBean.DataBean> listFishNear = new ArrayList<>();
    private List<HomeFishingBean.DataBean> listShopNear = new ArrayList<>();
    private List<ConsultiveListBean.DataBean> listTechniques = new ArrayList<>();
    private CommonAdapter<CompetionBean.ListBean> adapterMatch;
    private CommonAdapter<HomeFishingBean.DataBean> adapterFishNear;
    private CommonAdapter<HomeFishingBean.DataBean> adapterShopNear;
    private CommonAdapter<ConsultiveListBean.DataBean> adapterTechniques;
    /**
     * Three local drawables given to competitions by index. onSuccess keeps at most three
     * competitions, so the index stays between 0 and 2.
     */
    private Integer[] imgs = {R.mipmap.match_1_icon, R.mipmap.match_2_icon, R.mipmap.match_3_icon};
    /**
     * Longitude and latitude strings read from SPUtils when event 205 arrives; request() joins
     * them as "jingdu,weidu", for example "120.1,30.2".
     */
    private String jingdu, weidu;
    private BannerRule.P presenter;
    /**
     * City name after the fixed character is stripped. It is used for the header label, the
     * weather query and the competition filter.
     */
    private String city;
    private List<AreasBean.City> mCities;
    private String address;
    private AreasBean areasBean;
    /**
     * Empty until the user picks a city. After that, pull-to-refresh passes the picked id to
     * request().
     */
    private String cityId = "";
    /**
     * Notices behind the marquee. The marquee click listener indexes into this list, so it must
     * stay in the same order as the views built from it.
     */
    private List<NoticeBean.DataBean> list = new ArrayList<>();
    /**
     * uid and token are re-read at the start of each request(). isLogin is set in onResume and all
     * three go into the shop URL built on a banner click.
     */
    private String uid;
    private String token;
    private String isLogin;

    @Override
    protected int bindView() {
        return R.layout.fragment_home;
    }

    /**
     * Returning true opts this fragment in to bus events, which arrive in receiveEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        // None of the four lists may scroll in either direction, so they leave scrolling to the
        // enclosing refresh layout.
        rv_home_match.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        rv_home_fish_near.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Two columns, so five shops, for example, fill three rows with one cell in the last row.
        rv_home_fish_shop_near.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        rv_home_fishing_techniques.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Competition rows. The bmzt code picks the enroll label and background: only "2" gets the
        // 4895fe shape, while "1", "3", "4" and "5" get the grey one. Any other value sets
        // neither, so the row keeps whatever it showed before.
        rv_home_match.setAdapter(adapterMatch = new CommonAdapter<CompetionBean.ListBean>(getContext(), R.layout.item_home_match, listMatch) {
            @Override
            protected void convert(com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder holder,
                                   CompetionBean.ListBean item, int position) {

                if ("1".equals(item.getBmzt())) {
                    holder.setText(R.id.tv_item_home_match_enroll, "\u5df2\u62a5\u540d");
                    holder.setBackgroundRes(R.id.tv_item_home_match_enroll, R.drawable.shape_cdcdcd_rect_all_2dp);
                } else if ("2".equals(item.getBmzt())) {
                    holder.setText(R.id.tv_item_home_match_enroll, "\u70b9\u51fb\u62a5\u540d");
                    holder.setBackgroundRes(R.id.tv_item_home_match_enroll, R.drawable.shape_4895fe_rect_all_2dp);
                } else if ("3".equals(item.getBmzt())) {
                    holder.setText(R.id.tv_item_home_match_enroll, "\u540d\u989d\u5df2\u6ee1");
                    holder.setBackgroundRes(R.id.tv_item_home_match_enroll, R.drawable.shape_cdcdcd_rect_all_2dp);
                } else if ("4".equals(item.getBmzt())) {
                    holder.setText(R.id.tv_item_home_match_enroll, "\u62a5\u540d\u672a\u5f00\u59cb");
                    holder.setBackgroundRes(R.id.tv_item_home_match_enroll, R.drawable.shape_cdcdcd_rect_all_2dp);
                } else if ("5".equals(item.getBmzt())) {
                    holder.setText(R.id.tv_item_home_match_enroll, "\u62a5\u540d\u622a\u6b62");
                    holder.setBackgroundRes(R.id.tv_item_home_match_enroll, R.drawable.shape_cdcdcd_rect_all_2dp);
                }
                // imgRes is assigned from imgs in onSuccess, so the first three competitions show
                // the first, second and third icon.
                holder.setImageResource(getContext(), R.id.iv_item_home_match, item.getImgRes());
                holder.setText(R.id.tv_item_home_match_title, item.getTitle());
                // Joins city, a space, then start and end separated by a dash; with city "A",
                // start "s" and end "e" the line reads "A s-e".
                holder.setText(R.id.tv_item_home_match_address, item.getCity() + " " + item.getBmtimes() + "-" + item.getBmtimee());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each detail screen in these adapters receives only the item's id under
                        // the "id" extra.
                        startActivity(new Intent(getContext(), CompetitionDetailActivity.class)
                                .putExtra("id", item.getId()));
                    }
                });
            }
        });
        rv_home_fish_near.setAdapter(adapterFishNear = new CommonAdapter<HomeFishingBean.DataBean>(getContext(), R.layout.item_home_fish_near, listFishNear) {
            @Override
            protected void convert(com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder holder,
                                   HomeFishingBean.DataBean item, int position) {
                ImageView iv = holder.getView(R.id.iv_item_home_fish_near);
                // A failed image load shows the placeholder drawable instead.
                Glide.with(getContext()).load(item.getPic()).apply(new RequestOptions().error(R.mipmap.icon_list_zw)).into(iv);
                holder.setText(R.id.tv_item_home_fish_near_title, item.getTitle());
                holder.setText(R.id.tv_item_home_fish_near_distance, item.getJuli());
                holder.setText(R.id.tv_item_home_fish_near_address, item.getAddress());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getContext(), FishingDetailActivity.class)
                                .putExtra("id", item.getId()));
                    }
                });
            }
        });
        rv_home_fish_shop_near.setAdapter(adapterShopNear = new CommonAdapter<HomeFishingBean.DataBean>(getContext(),
                R.layout.item_home_fish_shop_near, listShopNear) {
            @Override
            protected void convert(com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder holder,
                                   HomeFishingBean.DataBean item, int position) {
                ImageView iv = holder.getView(R.id.iv_item_home_fish_shop_near);
                Glide.with(getContext()).load(item.getPic()).apply(new RequestOptions().error(R.mipmap.icon_list_zw)).into(iv);
                // A fixed text prefix is placed before the distance string, so the label reads
                // prefix + juli.
                holder.setText(R.id.iv_item_home_fish_shop_near_distance, "\u8ddd\u60a8" + item.getJuli());
                holder.setText(R.id.tv_item_home_fish_shop_near_title, item.getTitle());
                holder.setText(R.id.tv_item_home_fish_shop_near_address, item.getAddress());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getContext(), FishingShopDetailActivity.class)
                                .putExtra("id", item.getId()));
                    }
                });
            }
        });
        rv_home_fishing_techniques.setAdapter(adapterTechniques = new CommonAdapter<ConsultiveListBean.DataBean>(getContext(),
                R.layout.item_three_img, listTechniques) {
            @Override
            protected void convert(com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder holder,
                                   ConsultiveListBean.DataBean item, int position) {
                holder.setText(R.id.tv_title, item.getTitle());
                // Concatenating with an empty string turns the numeric counts into text before
                // setting them.
                holder.setText(R.id.tv_dj_num, item.getDj_num() + "");
                holder.setText(R.id.tv_sc_num, item.getSc_num() + "");

                ImageView img_one = holder.getView(R.id.iv_pic_one);
                ImageView img_two = holder.getView(R.id.iv_pic_two);
                ImageView img_three = holder.getView(R.id.iv_pic_three);
                LinearLayout ll_img = holder.getView(R.id.ll_img);
                // An empty list hides the image row; otherwise each picture the list holds is shown
                // and the places of missing ones are left blank.
                if (item.getPic_arr().size() == 0) {
                    ll_img.setVisibility(View.GONE);
                } else {
                    Glide.with(getContext())
                            .load(item.getPic_arr().get(0))
                            .apply(new RequestOptions().error(R.mipmap.icon_list_zw))
                            .into(img_one);
                    // With two pictures, for example, image two is shown and image three is made
                    // INVISIBLE rather than GONE, so the row keeps three equal slots.
                    img_two.setVisibility(item.getPic_arr().size() > 1 ? View.VISIBLE : View.INVISIBLE);
                    img_three.setVisibility(item.getPic_arr().size() > 2 ? View.VISIBLE : View.INVISIBLE);
                    if (item.getPic_arr().size() > 1) {
                        Glide.with(getContext())
                                .load(item.getPic_arr().get(1))
                                .apply(new RequestOptions().error(R.mipmap.icon_list_zw))
                                .into(img_two);
                    }
                    if (item.getPic_arr().size() > 2) {
                        Glide.with(getContext())
                                .load(item.getPic_arr().get(2))
                                .apply(new RequestOptions().error(R.mipmap.icon_list_zw))
                                .into(img_three);
                    }
                    // Rows are reused by the RecyclerView, so the row must be made visible again
                    // after an earlier item with no pictures had hidden it.
                    ll_img.setVisibility(View.VISIBLE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getContext(), OfficiAladDetailActivity.class)
                                .putExtra("id", item.getId()));
                    }
                });
            }
        });
        // Only pull-down refresh is used; onLoadMore just closes the load-more state.
        refreshlayout.setEnableLoadmore(false);
        refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Lists are emptied and adapters notified before request(), so stale rows
                // disappear while new data loads. The refresh spinner is closed at once, and
                // results fill in later through onSuccess.
                listMatch.clear();
                listFishNear.clear();
                listShopNear.clear();
                listTechniques.clear();
                adapterMatch.notifyDataSetChanged();
                adapterFishNear.notifyDataSetChanged();
                adapterShopNear.notifyDataSetChanged();
                adapterTechniques.notifyDataSetChanged();
                // Passes the field cityId, so a city picked earlier is reused, or an empty id if
                // none was picked.
                request(cityId);
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    protected BasePresenter genPresenter() {
        // Builds one presenter from six data sources. It is kept as BannerRule.P for request(),
        // and the same object is returned cast to BasePresenter for the base class.
        presenter = new BannnerPresenter(InjectUtil.provideBanner(BaseApplication.getContext()),
                InjectUtil.provideNotice(BaseApplication.getContext()),
                InjectUtil.provideHomeFishing(BaseApplication.getContext()),
                InjectUtil.provideYujudian(BaseApplication.getContext()),
                InjectUtil.provideZixun(BaseApplication.getContext()),
                InjectUtil.provideCompetion(BaseApplication.getContext()));
        return (BasePresenter) presenter;
    }

    @Override
    public void onStop() {
        // Carousel and marquee animation run only between onResume and onStop.
        banner.stopAutoPlay();
        vf.stopFlipping();
        super.onStop();
    }

    @Override
    public void onResume() {
        banner.startAutoPlay();
        vf.startFlipping();
        // A saved type of "1" hides the authentication icon. An empty saved phone counts as logged
        // out and sets isLogin to "1", otherwise "2".
        String type = (String) SPUtils.get(getContext(), "type", "");
        String loginphone = (String) SPUtils.get(getContext(), "phone", "");
        if (type.equals("1")) {
            iv_home_auth.setVisibility(View.GONE);
        } else {
            iv_home_auth.setVisibility(View.VISIBLE);
        }
        if (loginphone.equals("")) {
            isLogin="1";
        } else {
            isLogin="2";
        }
        super.onResume();
    }

    /**
     * A view whose id is listed here but has no matching case in the switch below does nothing when
     * clicked.
     */
    @OnClick({R.id.ll_home_banner, R.id.ll_home_techniques, R.id.ll_home_shop_near, R.id.ll_home_notice,
            R.id.ll_home_course, R.id.ll_home_fish_near, R.id.ll_home_match, R.id.ll_home_city, R.id.ll_home_search,
            R.id.ll_home_fish, R.id.ll_home_fish_shop, R.id.ll_home_information, R.id.tv_home_notice, R.id.iv_home_auth,
            R.id.tv_match_more, R.id.tv_fish_more, R.id.tv_fish_shop_more, R.id.tv_techniques_more, R.id.ll_weather})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_notice:
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;
            case R.id.tv_match_more:
                // Posts event code 201 with payload 1 on the bus instead of opening a screen;
                // ll_home_match does the same.
                EventBusUtils.sendEvent(new Event<>(201, 1));
                break;
            case R.id.tv_fish_more:
                startActivity(new Intent(getContext(), StarFishingActivity.class));
                break;
            case R.id.tv_fish_shop_more:
                startActivity(new Intent(getContext(), FishingShopActivity.class));
                break;
            case R.id.iv_home_auth:
                // Uses the same logged-in test as onResume: a non-empty saved phone.
                if (SPUtils.get(getContext(), "phone", "").equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), AuthenticationMsgActivity.class));
                }
                break;
            case R.id.ll_weather:
                // Opens a fixed weather web page in the shared web view, with a fixed title.
                String weatherUrl = "https://apip.weatherdt.com/v2/h5.html?bg=1&md=02345&lc=accu&key=YOUR_WEATHER_KEY";
                startActivity(new Intent(getContext(), CommonWebviewActivity.class)
                        .putExtra("url", weatherUrl).putExtra("title", "\u5929\u6c14"));
                break;
            case R.id.ll_home_city:
                // Request code 100 pairs with the check in onActivityResult, which also needs
                // result code 1002.
                startActivityForResult(new Intent(getContext(), SelectLocationActivity.class), 100);
                break;
            case R.id.tv_techniques_more:
                startActivity(new Intent(getContext(), OfficiAladvisoryActivity.class));
                break;
            case R.id.ll_home_match:
                EventBusUtils.sendEvent(new Event<>(201, 1));
                break;
            case R.id.ll_home_fish:
                startActivity(new Intent(getContext(), StarFishingActivity.class));
                break;
            case R.id.ll_home_fish_shop:
                startActivity(new Intent(getContext(), FishingShopActivity.class));
                break;
            case R.id.ll_home_course:
                startActivity(new Intent(getContext(), OfficialCourseActivity.class));
                break;
            case R.id.ll_home_information:
                startActivity(new Intent(getContext(), OfficiAladvisoryActivity.class));
                break;
            case R.id.ll_home_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 205:
                // 读取保存的城市和经纬度后刷新首页
                city = (String) SPUtils.get(getContext(), "city", "");
                jingdu = (String) SPUtils.get(getActivity(), "jingdu", "");
                weidu = (String) SPUtils.get(getActivity(), "weidu", "");

                // Every occurrence of the fixed character is removed from the city name, the same
                // way onActivityResult trims a picked city.
                mCities = new ArrayList<>();
                if (city.contains("\u5e02")) {
                    city = city.replace("\u5e02", "");
                }
                // Passes an empty city id, so these requests carry no city id even if the field
                // holds one.
                request("");
                break;
        }
    }

    /**
     * Starts all home requests at once. Each presenter result comes back separately through
     * onSuccess in any order, and the weather result comes back through onWeatherLiveSearched. The
     * parameter hides the cityId field, so callers decide which id is sent.
     */
    private void request(String cityId) {
        uid = (String) SPUtils.get(getContext(), "uid", "");
        token = (String) SPUtils.get(getContext(), "token", "");
        // Reads the bundled areas.json and parses it into areasBean on every call.
        address = AgentUtils.geFileFromAssets(getContext(), "areas.json");
        Gson gson = new Gson();
        areasBean = gson.fromJson(address, AreasBean.class);
        // Both location-based requests get the coordinates joined with a comma, plus the given
        // city id.
        presenter.getHomeFishing(jingdu + "," + weidu, cityId);
        presenter.getYujudian(jingdu + "," + weidu, cityId);
        presenter.getZixun();
        presenter.getBanner();
        presenter.getNotice();
        tv_home_city.setText(city);
        //请求天气
        mquery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        mweathersearch = new WeatherSearch(getContext());
        // The listener is set before searchWeatherAsyn so the live result reaches
        // onWeatherLiveSearched.
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn();
        //请求大赛列表
        CompetionEntity entity = new CompetionEntity();
        // Competitions are asked for by city name, first page, empty type and the current user id.
        // The entity is serialized to JSON and encoded before sending.
        entity.setCityname(city);
        entity.setPage("1");
        entity.setType("");
        entity.setApp_uid(uid);

        String data = new Gson().toJson(entity);
        // If encoding throws, only the competition request is skipped; the other requests above
        // have already been sent.
        try {
            data = EncodeUtil.encode(data);
            presenter.getCompetion(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // city and cityId come from the picker's result intent. cityId is kept in the field, so
        // later pull-to-refresh calls send the same id.
        if (requestCode == 100 && resultCode == 1002) {
            city = data.getStringExtra("city");
            cityId = data.getStringExtra("cityId");
            if (data.getStringExtra("city").contains("\u5e02")) {
                city = data.getStringExtra("city").replace("\u5e02", "");
            }
            // The trimmed name is saved under "city", so the next 205 event reads the trimmed
            // value.
            SPUtils.put(getContext(), "city", city);
            tv_home_city.setText(city);
            request(cityId);
        }
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode) {
        // The search callback can arrive after the fragment is detached; in that case no views are
        // touched.
        if (!isAdded()) {
            return;
        }
        // Only code 1000 with a live result updates the labels; any other outcome leaves the
        // previous temperature and weather text.
        if (rCode == 1000) {
            if (result != null && result.getLiveResult() != null) {
                weatherlive = result.getLiveResult();
                // A fixed suffix is added after the temperature value.
                tv_home_temperature.setText(weatherlive.getTemperature() + "\u00b0");
                tv_home_weather.setText(weatherlive.getWeather());
            }
        }
    }

    /**
     * request() only issues live-type queries, so forecast results have nothing to fill.
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }

    @Override
    public void onSuccess(Object result, String msg, int tag) {
        if (tag == 5) {//首页推荐赛事
            listMatch.clear();
            CompetionBean bean = (CompetionBean) result;
            List<CompetionBean.ListBean> listSource = new ArrayList<>();
            listSource.addAll(bean.getList());
            // Keeps at most three competitions: five results show the first three, and two show
            // both. This keeps imgs[i] within its three entries.
            if (listSource.size() > 3) {
                listMatch.addAll(listSource.subList(0, 3));
            } else {
                listMatch.addAll(listSource);
            }
            for (int i = 0; i < listMatch.size(); i++) {
                listMatch.get(i).setImgRes(imgs[i]);
            }
            adapterMatch.notifyDataSetChanged();
            // The loading indicator is hidden only here and in onFail, not after the other
            // sections load.
            LoadingViewUtil.hideLoading(getActivity());
        } else if (tag == 4) {//首页资讯
            ConsultiveListBean bean = (ConsultiveListBean) result;
            listTechniques.clear();
            listTechniques.addAll(bean.getData());
            adapterTechniques.notifyDataSetChanged();
        } else if (tag == 3) {//首页商家
            HomeFishingBean bean = (HomeFishingBean) result;
            listShopNear.clear();
            listShopNear.addAll(bean.getData());
            adapterShopNear.notifyDataSetChanged();
        } else if (tag == 2) {//首页钓点
            HomeFishingBean bean = (HomeFishingBean) result;
            listFishNear.clear();
            listFishNear.addAll(bean.getData());
            adapterFishNear.notifyDataSetChanged();
        } else if (tag == 1) {//跑马灯
            NoticeBean bean = (NoticeBean) result;
            // Inflates one marquee row per notice title, in list order, so a clicked position maps
            // to the same notice in list.
            final List<View> views = new ArrayList<>();
            list.clear();
            list.addAll(bean.getData());
            views.clear();
            for (int i = 0; i < list.size(); i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_vf, null);
                TextView tv1 = (TextView) view.findViewById(R.id.tv1);
                tv1.setText(list.get(i).getTitle());
                views.add(view);
            }
            vf.setViews(views);
            vf.setOnItemClickListener(new UPMarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // The detail screen receives the notice's content and title as extras, not an
                    // id.
                    startActivity(new Intent(getContext(), MessageDeatailsActivity.class)
                            .putExtra("cont", list.get(position).getContent())
                            .putExtra("title", list.get(position).getTitle()));
                }
            });
        } else if (tag == 0) {//首页轮播图
            final BannerBean bannerBean = (BannerBean) result;
            // The image loader reads bannerBean.getData() and the click listener reads this copy.
            // Both hold the same items in the same order, so a position means the same banner in
            // each.
            List<BannerBean.DataBean> homeBanner = new ArrayList<>();
            homeBanner.clear();
            homeBanner.addAll(bannerBean.getData());
            final List<BannerBean.DataBean> finalHomeBanner = homeBanner;
            banner.setBannerData(homeBanner);
            banner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    Glide.with(getActivity())
                            .load(bannerBean.getData().get(position).getPic())
                            .apply(new RequestOptions().transform(new GlideRoundTransform(getActivity(), 10)).error(R.mipmap.icon_zw))
                            .into((ImageView) view);
                }
            });
            banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    // url_type selects the target: "1" opens an article and "2" a competition,
                    // each with url as the id. "0" loads url in the web view, "3" opens the shop
                    // page, and any other value does nothing.
                    if ("1".equals(finalHomeBanner.get(position).getUrl_type())) {
                        startActivity(new Intent(getContext(), OfficiAladDetailActivity.class)
                                .putExtra("id", finalHomeBanner.get(position).getUrl()));
                    } else if ("2".equals(finalHomeBanner.get(position).getUrl_type())) {
                        startActivity(new Intent(getContext(), CompetitionDetailActivity.class)
                                .putExtra("id", finalHomeBanner.get(position).getUrl()));
                    } else if ("0".equals(finalHomeBanner.get(position).getUrl_type())) {
                        startActivity(new Intent(getContext(), CommonWebviewActivity.class)
                                .putExtra("url", finalHomeBanner.get(position).getUrl()).putExtra("title", "\u8be6\u60c5"));
                    } else if ("3".equals(finalHomeBanner.get(position).getUrl_type())){//商城
                        // With uid "7", token "abc" and isLogin "2" the URL is NC.SHOP +
                        // "?userId=7&shop_token=abc&isLogin=2". uid and token come from the last
                        // request(), isLogin from the last onResume.
                        String shopurl = NC.SHOP + "?userId=" + uid+"&shop_token="+token+"&isLogin="+isLogin;
                        startActivity(new Intent(getContext(), CommonWebviewActivity.class)
                                .putExtra("url", shopurl).putExtra("flag", 4).putExtra("main", "2"));
                    }

                }
            });
        }


    }

    @Override
    public void onFail(String msg) {
        // Only hides the loading indicator; every list keeps whatever it held before the failed
        // request.
        LoadingViewUtil.hideLoading(getActivity());
    }
}
