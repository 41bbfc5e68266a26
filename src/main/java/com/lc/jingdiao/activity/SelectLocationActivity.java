/*
 * Lets the user pick a city and hands it back to the caller. On start it asks the AMap client for
 * one location fix. When the fix arrives, `onLocationChanged` builds the whole list, so nothing is
 * shown before then. The list is every city of every province in the bundled `areas.json`, sorted
 * by pinyin initial, with a header row showing the located city. Tapping the header or a city
 * looks up that city's id by name, returns the name and id with result code 1002, and finishes.
 * The wave side bar and a second letter list both scroll the main list to the first city under a
 * letter.
 */
package com.lc.jingdiao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.adapter.LocationBarAdapter;
import com.lc.jingdiao.bean.AreasBean;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.utils.AgentUtils;
import com.lc.jingdiao.widget.sidebar.PinyinComparator;
import com.lc.jingdiao.widget.sidebar.PinyinUtils;
import com.lc.jingdiao.widget.sidebar.RecyclerWrapAdapter;
import com.lc.jingdiao.widget.sidebar.SortAdapter;
import com.lc.jingdiao.widget.sidebar.SortModel;
import com.lc.jingdiao.widget.sidebar.TitleItemDecoration;
import com.lc.jingdiao.widget.sidebar.WaveSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements `AMapLocationListener` so the location client started in `location()` delivers its
 * fix to `onLocationChanged` on this activity.
 */
public class SelectLocationActivity extends BaseActivity implements AMapLocationListener {

    @BindView(R.id.lin_select_location)
    LinearLayout mParentView;
    @BindView(R.id.rl_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.ws_bar_location)
    WaveSideBar mSideBar;
    @BindView(R.id.rv_location)
    RecyclerView mLocationRv;
    @BindView(R.id.rv_bar_location)
    RecyclerView rv_bar_location;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption;
    //声明mLocationClient对象
    private AMapLocationClient mLocationClient;

    private PinyinComparator mComparator;
    private SortAdapter mAdapter;
    /**
     * Holds the cities after pinyin sorting. `SortAdapter` and `TitleItemDecoration` are both
     * built on this same list, so its order decides both the rows and the letter titles.
     */
    private List<SortModel>  mDateList;
    /**
     * Assigned in `initViews`. Both letter listeners read it only when they fire, to scroll the
     * main list.
     */
    private LinearLayoutManager manager;
    /**
     * Holds the id of the last city matched by name in a click handler. If no name matches, it
     * keeps its previous value, 0 at first, and that value is what gets sent.
     */
    private  int cityId;
    @Override
    protected void bindView() {
        setContentView(R.layout.activity_select_location);
    }

    @Override
    protected void initData() {
        // Only starts the location request. The list itself is built later, when the location
        // callback runs `initViews`.
        location();
        initTitleBar();
    }

    /**
     * Builds the city list, the header, and all click and scroll handling, using `positioningCity`
     * as the header text. It runs from `onLocationChanged` with either the located city or the
     * fallback name.
     */
    private void initViews(String positioningCity) {
        String json = AgentUtils.geFileFromAssets(this, "areas.json");
        Gson gson = new Gson();
        AreasBean areasBean = gson.fromJson(json, AreasBean.class);
        List<AreasBean.City> cities = new ArrayList<AreasBean.City>();
        // Flattens all provinces into one city list. Names and ids are later matched against this
        // list in its original, unsorted order.
        for (int i = 0; i < areasBean.province.size(); i++) {
            cities.addAll(areasBean.province.get(i).city);
        }
        final List<AreasBean.City>  mCities = cities;
        mComparator = new PinyinComparator();//依照A-Z对字符排序的Comparator
        List<String>mList = new ArrayList<>();
        for (int i = 0; i < mCities.size(); i++) {
            mList.add(mCities.get(i).classname);
        }
        // `prepareData` keeps the order of `mList`. Sorting `mDateList` later does not reorder
        // `mCities`, which is why the click handlers search by name rather than by position.
        mDateList = prepareData(mList);
        mSideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // `getPositionForSection` gives the first `SortAdapter` position whose letter
                // matches, or -1 when no city has that letter. In that case the list does not
                // move.
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    //使用LinearLayoutManager负责跳转，同时带偏移（header数量影响）进行精准定位
                    manager.scrollToPositionWithOffset(position + 1,0);
                }
            }
        });

        //使用Collections的sort方法来排序
        Collections.sort(mDateList, mComparator);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mLocationRv.setLayoutManager(manager);

        mAdapter = new SortAdapter(this, mDateList);
        // The wrapper puts the header in front of the `SortAdapter` rows. A city at adapter
        // position p therefore sits at list position p + 1, which is why the scroll calls add 1.
        RecyclerWrapAdapter  adapter = new RecyclerWrapAdapter<>(mAdapter);
        //添加header（“定位到当前所在城市”）
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_select_location, mParentView, false);
        TextView tvCurrentCity = (TextView) headerView.findViewById(R.id.tv_current_city);
        tvCurrentCity.setText(positioningCity);
        tvCurrentCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              final   Intent intent = new Intent();
                intent.putExtra("city", positioningCity);
                //定位城市也按列表的方式查出城市id（列表中的城市名不带“市”）
                for (int i= 0; i < mCities.size(); i++) {
                    // `replace` removes every 市 in the located name, not only a trailing one. The
                    // loop does not stop at the first hit, so if several cities share a name, the
                    // last one's id wins.
                    if (mCities.get(i).classname.equals(positioningCity.replace("市", ""))) {
                        cityId = Integer.valueOf(mCities.get(i).id);
                    }
                }
                intent.putExtra("cityId", ""+cityId);
                // Result code 1002 together with the `city` and `cityId` string extras is what the
                // calling screen receives.
                SelectLocationActivity.this.setResult(1002,intent);
                SelectLocationActivity.this.finish();
            }
        });

        adapter.addHeaderView(headerView);
        mLocationRv.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        // The decoration gets the header count so its letter titles line up with the shifted city
        // rows and skip the header.
        TitleItemDecoration mDecoration = new TitleItemDecoration(this, mDateList,adapter.getHeadersCount());
        //如果add两个，那么按照先后顺序，依次渲染。
        mLocationRv.addItemDecoration(mDecoration);
        mAdapter.setClick(new SortAdapter.Click() {
            @Override
            public void click(String city) {
                for (int i= 0; i < mCities.size(); i++) {
                    // Compares the tapped name exactly, with no 市 stripping, because it comes
                    // straight from the list built out of `classname`.
                    if (mCities.get(i).classname.equals(city)) {
                        cityId = Integer.valueOf(mCities.get(i).id);
                    }
                }
                final Intent intent = new Intent();
                intent.putExtra("city", city);
                intent.putExtra("cityId", ""+cityId);
                SelectLocationActivity.this.setResult(1002,intent);
                SelectLocationActivity.this.finish();
            }
        });


        rv_bar_location.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        // A second index: tapping a letter here scrolls exactly as the wave side bar does, using
        // the same +1 header offset.
        locationBarAdapter = new LocationBarAdapter(this);
        locationBarAdapter.setOnItemClickListener(new LocationBarAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, String s) {
                int position1 = mAdapter.getPositionForSection(s.charAt(0));
                if (position1 != -1) {
                    //使用LinearLayoutManager负责跳转，同时带偏移（header数量影响）进行精准定位
                    manager.scrollToPositionWithOffset(position1 + 1,0);
                }
            }
        });
        rv_bar_location.setAdapter(locationBarAdapter);
    }
    LocationBarAdapter  locationBarAdapter;
    /**
     * 为RecyclerView 填充数据
     */
    private List<SortModel> prepareData(List<String> city) {
        List<SortModel> dateList = new ArrayList<>();
        for (int i = 0; i < city.size(); i++) {
            SortModel dateModel = new SortModel();
            dateModel.setName(city.get(i));
            //为城市名生成对应的拼音
            String pinyin = PinyinUtils.getPingYin(city.get(i));
            //提取拼音的首字母,并转成大写
            String firstWord = pinyin.substring(0, 1).toUpperCase();
            //判断是否为A-Z中的首字母，不是则统一设置为#
            if (firstWord.matches("[A-Z]")) {
                //是就正常保存该数据首字母
                dateModel.setLetters(firstWord.toUpperCase());
            } else {
                //不是，需要将所有不是abcd...这些统一设置为#，方便后续排序以及在Indexbar中排序
                dateModel.setLetters("#");

            }
            dateList.add(dateModel);
        }
        return dateList;
    }

    private void initTitleBar() {
        mTitleBar.getRlytRoot().setBackgroundResource(R.color.white);
        mTitleBar.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        mTitleBar.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              SelectLocationActivity.this.finish();
            }
        });
        mTitleBar.getTxtTitle().setText("城市选择");
        mTitleBar.getTxtTitle().setTextColor(getResources().getColor(R.color.Cr_333333));
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，页面关闭后到达的定位结果不再回调
        mLocationClient.onDestroy();
    }

    /**
     * Requests a single high-accuracy fix with address data. Address data is what lets `getCity()`
     * in the callback return a city name.
     */
    private void location() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);

        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //获取一次定位结果：
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);

        //立即触发定位：
        mLocationOption.setWifiActiveScan(true);
        // Mock locations are not accepted as a fix.
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //开始定位
        mLocationClient.startLocation();
    }
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result leaves the screen without a list, since `initViews` runs only from this
        // callback.
        if (amapLocation != null) {

            // An error code of 0 means success. Any other code falls through to the fallback city,
            // so the list is still built.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                initViews(amapLocation.getCity());
            } else {
                //定位失败时默认使用北京市
                initViews("北京市");
            }
        }

    }
}
