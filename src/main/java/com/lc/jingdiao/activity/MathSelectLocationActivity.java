/*
 * Lets the user pick a city and hands it back to the caller as a result. location() starts a
 * single location request, and onLocationChanged is the only caller of initViews, so the list,
 * side bar and letter bar stay empty until the location client reports back. initViews reads every
 * city from the bundled city.json, sorts the names by pinyin initial and shows them under a header
 * holding the located city, or 北京市 when the fix fails. Tapping the header or a row looks the name
 * up in the flattened city list, returns its name and id under result code 1002 and finishes. The
 * shared cityId field carries the id found by whichever tap ran last.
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
 * 选择城市页面
 */
public class MathSelectLocationActivity extends BaseActivity implements AMapLocationListener {

    /**
     * Used only as the parent when inflating the header, so the header gets this layout's params;
     * with attachToRoot false the header is not added to it.
     */
    @BindView(R.id.lin_select_location)
    LinearLayout mParentView;
    @BindView(R.id.rl_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.ws_bar_location)
    WaveSideBar mSideBar;
    @BindView(R.id.rv_location)
    RecyclerView mLocationRv;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_select_location);
    }

    @Override
    protected void initData() {
        location();
        initTitleBar();
    }

    private PinyinComparator mComparator;
    private List<SortModel> mDateList;
    private SortAdapter mAdapter;
    /**
     * Assigned later in initViews than the side bar listener that reads it, which works because
     * that listener only runs on a later touch.
     */
    private LinearLayoutManager manager;
    /**
     * Starts at 0 and keeps its previous value when a tap matches no city name, so that value is
     * what gets sent.
     */
    private int cityId;

    /**
     * cityName is only shown in the header and returned when the header is tapped; the list itself
     * comes entirely from city.json.
     */
    private void initViews(final String cityName) {

        mComparator = new PinyinComparator();
        String json = AgentUtils.geFileFromAssets(MathSelectLocationActivity.this, "city.json");
        final AreasBean bean = new Gson().fromJson(json, AreasBean.class);
        final List<AreasBean.City> mCities = new ArrayList<>();
        // Flattens every province's cities into one list in file order; mCities is kept so a
        // tapped name can be mapped back to its id.
        for (int i = 0; i < bean.province.size(); i++) {
            mCities.addAll(bean.province.get(i).city);
        }
        List<String> mList = new ArrayList<>();
        for (int i = 0; i < mCities.size(); i++) {
            mList.add(mCities.get(i).classname);
        }


        mDateList = prepareData(mList);
        mSideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // getPositionForSection gives an index into mAdapter's own data, while
                // RecyclerView positions include the one header row, hence the +1; a letter whose
                // first city sits at data index 3 scrolls to row 4.
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position + 1, 0);
                }
            }
        });
        // Sorted in place before SortAdapter and TitleItemDecoration receive this same list, so
        // both see the sorted positions.
        Collections.sort(mDateList, mComparator);
        manager = new LinearLayoutManager(MathSelectLocationActivity.this, LinearLayoutManager.VERTICAL, false);
        mLocationRv.setLayoutManager(manager);

        mAdapter = new SortAdapter(MathSelectLocationActivity.this, mDateList);


        final RecyclerWrapAdapter<SortAdapter> recyclerWrapAdapter = new RecyclerWrapAdapter<>(mAdapter);
        View headerView = LayoutInflater.from(MathSelectLocationActivity.this).inflate(R.layout.header_select_location, mParentView, false);
        TextView tvLocation = (TextView) headerView.findViewById(R.id.tv_current_city);
        tvLocation.setText(cityName);
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //传递信息后关闭此页面
                Intent intent = new Intent();
                intent.putExtra("city", cityName);
                // The located city is looked up in mCities as a list tap is, its "市" dropped as the
                // list's names have none.
                for (int i = 0; i < mCities.size(); i++) {
                    if (mCities.get(i).classname.equals(cityName.replace("市", ""))) {
                        cityId = Integer.valueOf(mCities.get(i).id);
                    }
                }
                // The id travels as a string; with no match it is whatever cityId held before, 0
                // at first.
                intent.putExtra("cityId", cityId + "");

                setResult(1002, intent);
                finish();

            }
        });
        recyclerWrapAdapter.addHeaderView(headerView);
        mLocationRv.setAdapter(recyclerWrapAdapter);
        recyclerWrapAdapter.notifyDataSetChanged();
        TitleItemDecoration titleItemDecoration = new TitleItemDecoration(MathSelectLocationActivity.this, mDateList, recyclerWrapAdapter.getHeadersCount());
        mLocationRv.addItemDecoration(titleItemDecoration);

        mAdapter.setClick(new SortAdapter.Click() {
            @Override
            public void click(String name) {
                // Exact name match with no break, so if two cities share a name the later one in
                // file order supplies the id.
                for (int i = 0; i < mCities.size(); i++) {
                    if (mCities.get(i).classname.equals(name)) {
                        cityId = Integer.valueOf(mCities.get(i).id);
                    }
                }

                //传递信息后关闭此页面
                Intent intent = new Intent();
                intent.putExtra("city", name);
                    intent.putExtra("cityId", cityId+"");
                setResult(1002, intent);
                finish();

            }
        });

        // A second, list-style letter bar does the same jump as the side bar: first character of
        // the tapped string, then the same +1 offset for the header.
        rv_bar_location.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        locationBarAdapter = new LocationBarAdapter(this);
        locationBarAdapter.setOnItemClickListener(new LocationBarAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, String string) {
                int positions = mAdapter.getPositionForSection(string.charAt(0));
                if (positions != -1) {
                    manager.scrollToPositionWithOffset(positions + 1, 0);
                }
            }
        });
        rv_bar_location.setAdapter(locationBarAdapter);
    }

    @BindView(R.id.rv_bar_location)
    RecyclerView rv_bar_location;
    LocationBarAdapter locationBarAdapter;

    /**
     * 整理数据
     */
    private List<SortModel> prepareData(List<String> mList) {
        // Keeps input order and only tags each name with a section letter; sorting happens
        // afterwards in initViews.
        List<SortModel> list = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            SortModel model = new SortModel();
            model.setName(mList.get(i));
            // Takes the first letter of the name's pinyin, uppercased; anything outside A–Z is
            // filed under "#".
            String letters = PinyinUtils.getPingYin(mList.get(i)).substring(0, 1).toUpperCase();
            if (letters.matches("[A-Z]")) {
                model.setLetters(letters.toUpperCase());
            } else {
                model.setLetters("#");
            }

            list.add(model);

        }
        return list;
    }

    private void initTitleBar() {
        mTitleBar.getRlytRoot().setBackgroundResource(R.color.white);
        mTitleBar.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        // Back only finishes without setResult, so the caller receives no city extras on this
        // path.
        mTitleBar.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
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
        // Releases the location client, so a fix that arrives after the screen is left is dropped.
        mLocationClient.onDestroy();
    }

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * 定位
     */
    private void location() {

        // Options make this a single high-accuracy request with address data, which getCity() in
        // onLocationChanged depends on; mock locations are rejected.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();

    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null callback builds nothing, leaving the screen empty; any non-zero error code still
        // builds the list with the fallback city.
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                initViews(aMapLocation.getCity());

            } else {
                initViews("北京市");
            }
        }
    }
}
