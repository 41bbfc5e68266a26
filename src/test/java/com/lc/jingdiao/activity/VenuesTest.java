/*
 * Drives the venue and shop lists, the two city pickers and the venue and shop detail screens
 * under Robolectric, with the user's city and position stored in preferences before each test. The
 * local open() and pick() wait until the latest dialog stops showing, which is how each step knows
 * a list request has finished. titles() binds every adapter position, so assertions see whole
 * lists, not only the rows laid out. Tests that change server routes or system properties put them
 * back in finally blocks. Collecting and calling go through TestServer.logIn, a FakeView-backed
 * Okhttp request, and Robolectric's permission and activity shadows.
 */
package com.lc.jingdiao.activity;

import static com.lc.jingdiao.Screens.answerPermissions;
import static com.lc.jingdiao.Screens.await;
import static com.lc.jingdiao.Screens.drawn;
import static com.lc.jingdiao.Screens.find;
import static com.lc.jingdiao.Screens.idle;
import static com.lc.jingdiao.Screens.opens;
import static com.lc.jingdiao.Screens.pull;
import static com.lc.jingdiao.Screens.started;
import static com.lc.jingdiao.Screens.tap;
import static com.lc.jingdiao.Screens.text;
import static com.lc.jingdiao.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.jingdiao.Events;
import com.lc.jingdiao.R;
import com.lc.jingdiao.Screens;
import com.lc.jingdiao.TestServer;
import com.lc.jingdiao.bean.CollectFishShopBean;
import com.lc.jingdiao.bean.PlaceFishBean;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.okhttp.ICallBack;
import com.lc.jingdiao.okhttp.Okhttp;
import com.lc.jingdiao.presentation.presenter.FakeView;
import com.lc.jingdiao.presentation.view.util.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StandInServer;

/**
 * The venue and shop screens against the stand-in server: lists with their filters, paging and empty state,
 * the city picker, details, collecting and calling. The user stands on Tian'anmen, Beijing.
 */
@RunWith(RobolectricTestRunner.class)
public class VenuesTest {

    /**
     * Permission name passed to answerPermissions and granted before the shop call.
     */
    private static final String CALL_PHONE = "android.permission.CALL_PHONE";

    /**
     * Records event codes; the collecting test expects exactly 300 then 302.
     */
    @Rule
    public final Events events = new Events();

    @Before
    public void locate() {
        TestServer.start();
        // Stores the city and the values under "jingdu" and "weidu"; the distance text and the
        // nearest-first orders asserted below follow from this position.
        SPUtils.put(RuntimeEnvironment.getApplication(), "city", "北京市");
        SPUtils.put(RuntimeEnvironment.getApplication(), "jingdu", "116.4074");
        SPUtils.put(RuntimeEnvironment.getApplication(), "weidu", "39.9042");
    }

    @Test
    public void venueListFiltersBySortDistanceCountyAndTypeAndOpensTheVenue() throws Exception {
        StarFishingActivity activity = open(StarFishingActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // with no sort chosen the nearest come first
        assertEquals(Arrays.asList("朝阳鲤鱼湾钓场", "海淀稻香湖垂钓园", "顺义清水湖钓场", "潮白河野钓点", "金山黑坑钓场", "浦东滴水湖钓场"), titles(list));

        pick(activity, R.id.ll_sort, "离我最近");
        assertEquals(Arrays.asList("朝阳鲤鱼湾钓场", "海淀稻香湖垂钓园", "顺义清水湖钓场", "潮白河野钓点"), titles(list).subList(0, 4));
        // The county filter keeps the two venues in 顺义区.
        pick(activity, R.id.ll_scope, "区域", "顺义区");
        assertEquals(Arrays.asList("顺义清水湖钓场", "潮白河野钓点"), titles(list));
        // 全城 clears the 顺义区 choice; the 30公里 pick that follows keeps the two venues within that
        // distance, the nearer one 12.8 km away.
        pick(activity, R.id.ll_scope, "距离", "全城", null);
        pick(activity, R.id.ll_scope, "30公里");
        assertEquals(Arrays.asList("朝阳鲤鱼湾钓场", "海淀稻香湖垂钓园"), titles(list));
        assertEquals("距您12.8km", text(row(list, 0), R.id.iv_juli));
        // The type filter applies on 确定 and leaves the one venue of that type.
        pick(activity, R.id.ll_screen, "休闲垂钓", "确定");
        assertEquals(Arrays.asList("海淀稻香湖垂钓园"), titles(list));
        // 确定 after 重置 lists every type again; 全城 lifts the distance as well as the county
        pick(activity, R.id.ll_screen, "重置", "确定");
        assertEquals(Arrays.asList("朝阳鲤鱼湾钓场", "海淀稻香湖垂钓园"), titles(list));
        pick(activity, R.id.ll_scope, "全城");
        assertEquals(Arrays.asList("朝阳鲤鱼湾钓场", "海淀稻香湖垂钓园", "顺义清水湖钓场", "潮白河野钓点"), titles(list));

        // Row 1 as laid out is the second venue, whose detail opens with id "2".
        opens(activity, row(list, 1), FishingDetailActivity.class, "2");
    }

    @Test
    public void loadingMoreKeepsTheRowsAFilterOrRefreshStartsAgainAndNothingFoundShowsTheEmptyState() throws Exception {
        StarFishingActivity activity = open(StarFishingActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        ViewGroup refresh = activity.findViewById(R.id.game_tw);
        View header = refresh.getChildAt(1);
        View footer = refresh.getChildAt(2);

        // Scrolled to the last of the six rows so the footer pull starts a load-more.
        list.scrollToPosition(5);
        idle();
        pull(refresh, -1);
        assertEquals(View.VISIBLE, footer.getVisibility());
        await(() -> footer.getVisibility() == View.GONE);
        // The load-more added nothing, so the six rows stay.
        assertEquals(6, titles(list).size());
        // a filter set after paging starts again from the first page
        pick(activity, R.id.ll_sort, "评分最高");
        assertEquals(6, titles(list).size());
        list.scrollToPosition(0);
        idle();
        pull(refresh, 1);
        assertEquals(View.VISIBLE, header.getVisibility());
        await(() -> header.getVisibility() == View.GONE);
        assertEquals(6, titles(list).size());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_data).getVisibility());

        EditText search = activity.findViewById(R.id.et_search);
        search.setText("不存在的钓场");
        // Enter on the search field submits the keyword.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(() -> !loading());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_data).getVisibility());
        // With no match, the refresh layout hides and the no-data view shows.
        assertEquals(View.GONE, refresh.getVisibility());
    }

    @Test
    public void aPickedCityReturnsItsIdAndTheListReloadsForIt() throws Exception {
        StarFishingActivity activity = open(StarFishingActivity.class, null);
        activity.findViewById(R.id.tv_city).performClick();
        // The picker is started for a result, and this intent is reused below to deliver the
        // result back.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The property is set only while the picker is created and is cleared right after; the
        // picker's first row then shows 上海市 as the current city.
        System.setProperty("jingdiao.location", "31.23,121.47,上海市");
        SelectLocationActivity picker = open(SelectLocationActivity.class, started);
        System.clearProperty("jingdiao.location");
        RecyclerView cities = picker.findViewById(R.id.rv_location);
        assertEquals("上海市", text(cities.getChildAt(0), R.id.tv_current_city));

        // the letter bar brings the letter's first city to the top, below the header row
        View bar = picker.findViewById(R.id.ws_bar_location);
        // Presses the letter bar at 6.5/27 of its height; the row then at the top of the city list
        // must be 广州.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 6.5f / 27, 0));
        idle();
        assertEquals("广州", ((TextView) cities.getChildAt(0)).getText().toString());

        click(cities, "上海");
        // The picker finishes with result code 1002 and the cityId extra, which is handed back to
        // the list screen through receiveResult.
        assertEquals(1002, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("310100", result.getStringExtra("cityId"));
        shadowOf(activity).receiveResult(started, 1002, result);
        await(() -> !loading());
        // The list screen shows the picked city and reloads with only its two venues.
        assertEquals("上海", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        assertEquals(Arrays.asList("金山黑坑钓场", "浦东滴水湖钓场"), titles(activity.findViewById(R.id.recyclerview)));
    }

    @Test
    public void aFailedPageEndsItsIndicatorAndIsAskedAgainAndARowTappedDuringARefreshIsIgnored() throws Exception {
        String[] paths = {"/index.php/app/commercial/commercial_list", "/index.php/app/commercial/fishing_list"};
        List<Class<? extends Activity>> screens = Arrays.asList(StarFishingActivity.class, FishingShopActivity.class);
        // Rows each screen lists once its page arrives: six venues and four shops. rows[i] - 1 is
        // the last position, used for the load-more.
        int[] rows = {6, 4};
        Map<String, StandInServer.Route> app = TestServer.start().app;
        for (int i = 0; i < paths.length; i++) {
            List<String> pages = new CopyOnWriteArrayList<>();
            boolean[] down = {true};
            StandInServer.Route served = app.get(paths[i]);
            // Records every page asked; throws while down[0] is true, and otherwise answers as the
            // saved route.
            app.put(paths[i], req -> {
                pages.add(req.p("page"));
                if (down[0]) {
                    throw new IllegalStateException("the server is down");
                }
                return served.answer(req);
            });
            try {
                Activity activity = open(screens.get(i), null);
                RecyclerView list = activity.findViewById(R.id.recyclerview);
                ViewGroup refresh = activity.findViewById(R.id.game_tw);
                View header = refresh.getChildAt(1);
                View footer = refresh.getChildAt(2);
                // a failed refresh ends its spinner; a load-more after the failed first page asks for it
                pull(refresh, 1);
                await(() -> !loading());
                assertEquals(View.GONE, header.getVisibility());
                down[0] = false;
                pull(refresh, -1);
                await(() -> footer.getVisibility() == View.GONE);
                assertEquals(rows[i], titles(list).size());
                // a failed load-more gives its page back
                Screens.loadMoreDownThenBack(list, rows[i] - 1, refresh, down);
                // The same five requests as the news list: three for page 1 before any page
                // arrived, then the failed page 2 and its repeat.
                assertEquals(Arrays.asList("1", "1", "1", "2", "2"), pages);
                // a row tapped while the refreshed list waits for its reply opens nothing
                list.scrollToPosition(0);
                idle();
                pull(refresh, 1);
                list.getChildAt(0).performClick();
                await(() -> header.getVisibility() == View.GONE);
                assertNull(shadowOf(activity).getNextStartedActivity());
                assertEquals(rows[i], titles(list).size());
            } finally {
                // Each screen's route goes back even if an assertion fails.
                app.put(paths[i], served);
            }
        }
    }

    @Test
    public void aListLeftBeforeItArrivesIsDropped() throws Exception {
        // Each list screen is set up and destroyed inside the runnable, and the path it requests
        // is handed to TestServer.answerAfter, so the reply comes for a screen that is already
        // gone.
        TestServer.answerAfter(() -> Robolectric.buildActivity(StarFishingActivity.class).setup().pause().stop().destroy(),
                "/index.php/app/commercial/commercial_list");
        TestServer.answerAfter(() -> Robolectric.buildActivity(FishingShopActivity.class).setup().pause().stop().destroy(),
                "/index.php/app/commercial/fishing_list");
    }

    @Test
    public void leavingACityPickerBeforeItsFixIsSafeAndTheLocatedRowAnswersItsId() throws Exception {
        // A fixed position for the pickers; cleared in finally so later tests see none.
        System.setProperty("jingdiao.location", "31.23,121.47,上海市");
        try {
            for (Class<? extends Activity> type : Arrays.asList(SelectLocationActivity.class, MathSelectLocationActivity.class)) {
                // Created and destroyed at once, then idled, so any pending location work runs
                // against a destroyed picker.
                Robolectric.buildActivity(type).create().destroy();
                idle();
            }
            MathSelectLocationActivity picker = open(MathSelectLocationActivity.class, null);
            RecyclerView cities = picker.findViewById(R.id.rv_location);
            // The located row appears once the picker has its position.
            await(() -> cities.getChildCount() > 0);
            // Tapping the located city finishes the picker with the same cityId that the list
            // picker returned for 上海.
            tap(cities.getChildAt(0).findViewById(R.id.tv_current_city));
            assertTrue(picker.isFinishing());
            assertEquals("310100", shadowOf(picker).getResultIntent().getStringExtra("cityId"));
        } finally {
            System.clearProperty("jingdiao.location");
        }
    }

    @Test
    public void shopListFiltersAndOpensTheShop() throws Exception {
        FishingShopActivity activity = open(FishingShopActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals(4, titles(list).size());
        pick(activity, R.id.ll_sort, "离我最近");
        assertEquals(Arrays.asList("朝阳老王渔具店", "海淀钓友之家", "顺义渔具批发", "浦东渔具城"), titles(list));
        // 10公里 keeps the two nearest shops; 全城 then brings all four back.
        pick(activity, R.id.ll_scope, "距离", "10公里");
        assertEquals(Arrays.asList("朝阳老王渔具店", "海淀钓友之家"), titles(list));
        pick(activity, R.id.ll_scope, "全城");
        assertEquals(4, titles(list).size());
        pick(activity, R.id.ll_scope, "区域", "海淀区");
        assertEquals(Arrays.asList("海淀钓友之家"), titles(list));
        // The row also shows the shop's description text.
        assertEquals("竞技竿专卖，提供试竿。", text(row(list, 0), R.id.tv_cont));

        opens(activity, row(list, 0), FishingShopDetailActivity.class, "2");
    }

    @Test
    public void venueDetailShowsTheVenueAndItsNeighbours() throws Exception {
        FishingDetailActivity activity = detail(FishingDetailActivity.class, "1");
        assertEquals("朝阳鲤鱼湾钓场", text(activity, R.id.tv_title));
        assertEquals("黑坑", text(activity, R.id.tv_dc_type));
        assertEquals("可钓品类：鲤鱼、草鱼", text(activity, R.id.tv_pz_type));
        assertEquals("北京市朝阳区东坝乡鲤鱼湾", text(activity, R.id.tv_address));
        // With the banner shown, the no-banner image must be gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_no_banner).getVisibility());

        RecyclerView near = activity.findViewById(R.id.recyclerview);
        // The nearby list fills later, so the test waits for its adapter; the venue itself is that
        // list's first row.
        await(() -> near.getAdapter() != null);
        assertEquals("朝阳鲤鱼湾钓场", titles(near).get(0));
        assertEquals("可钓品类：鲤鱼、草鱼", text(row(near, 0), R.id.tv_dc_type));
        opens(activity, row(near, 1), FishingDetailActivity.class, "2");
    }

    @Test
    public void collectingNeedsALoginThenTogglesAndTheCollectionsHoldIt() throws Exception {
        FishingDetailActivity venue = detail(FishingDetailActivity.class, "1");
        venue.findViewById(R.id.iv_collect).performClick();
        // Collecting before logIn starts LoginActivity.
        started(venue, LoginActivity.class);

        TestServer.logIn();
        collect(venue, "收藏成功", R.mipmap.home_venue_star_full);
        collect(detail(FishingShopDetailActivity.class, "4"), "收藏成功", R.mipmap.icon_blue_collect);
        // Exactly these two codes in this order, one for each collect.
        assertEquals(Arrays.asList(300, 302), events.codes());
        // collection() reads each collection back from the server, so the collect must have
        // reached it.
        PlaceFishBean venues = collection(NC.DIALCHACOLLECT, PlaceFishBean.class);
        assertEquals("朝阳鲤鱼湾钓场", venues.getData().get(0).getTitle());
        assertEquals("浦东渔具城", collection(NC.COLLECTFISHING, CollectFishShopBean.class).getData().get(0).getTitle());

        // opened again it shows the collected state; a second tap lets the venue go
        venue = detail(FishingDetailActivity.class, "1");
        assertEquals(R.mipmap.home_venue_star_full, drawn(venue, R.id.iv_collect));
        // The second tap cancels, and the venue collection comes back empty.
        collect(venue, "取消收藏", R.mipmap.home_venue_star_empty);
        assertEquals(0, collection(NC.DIALCHACOLLECT, PlaceFishBean.class).getData().size());
    }

    @Test
    public void callingAsksForThePermissionThenDialsTheVenueOrTheShop() throws Exception {
        FishingDetailActivity venue = detail(FishingDetailActivity.class, "1");
        // A denied answer starts nothing and shows a dialog with the settings hint; confirm
        // dismisses it.
        answer(venue, PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(venue).getNextStartedActivity());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("在设置-应用-竟钓天下-权限中开启拨打电话权限，以正常使用拨打电话功能", text(prompt.findViewById(R.id.title).getParent(), R.id.title));
        prompt.findViewById(R.id.confirm).performClick();

        // Once granted, the same tap dials the venue's number with ACTION_CALL.
        answer(venue, PackageManager.PERMISSION_GRANTED);
        Intent call = shadowOf(venue).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01084001234", call.getDataString());

        // With the permission granted up front, the shop's phone tap dials with no permission
        // answer needed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL_PHONE);
        FishingShopDetailActivity shop = detail(FishingShopDetailActivity.class, "1");
        shop.findViewById(R.id.iv_phone).performClick();
        assertEquals("tel:01085501234", shadowOf(shop).getNextStartedActivity().getDataString());
    }

    // --- helpers ---

    /** Taps the call button and answers the permission request it makes. */
    private static void answer(Activity detail, int result) {
        // Tap first, so the request exists before answerPermissions answers it.
        detail.findViewById(R.id.iv_phone).performClick();
        answerPermissions(detail, result, CALL_PHONE);
    }

    private static void collect(Activity detail, String message, int icon) throws InterruptedException {
        // Idles first so the screen's pending work has run before the tap, then checks the latest
        // toast text and the collect icon's drawable.
        idle();
        tap(detail, R.id.iv_collect);
        assertEquals(message, toast());
        assertEquals(icon, drawn(detail, R.id.iv_collect));
    }

    private static <T> T collection(String url, Class<T> type) throws InterruptedException {
        // FakeView supplies an ICallBack through view.of and hands back what it recorded for
        // onSuccess, typed as T.
        FakeView view = new FakeView();
        HashMap<String, String> params = new HashMap<>();
        // Only page 1 is fetched; the assertions look at its first entry or its size.
        params.put("page", "1");
        Okhttp.getInstance().requestGet(url, type, params, view.of(ICallBack.class));
        return view.next("onSuccess");
    }

    private static <T extends Activity> T detail(Class<T> type, String id) throws InterruptedException {
        // The intent names the screen class and carries the id extra; a non-empty title marks the
        // detail reply as shown.
        T activity = open(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id));
        await(() -> !text(activity, R.id.tv_title).isEmpty());
        return activity;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        // Waits for the loading dialog, so callers start with the first page on screen.
        T activity = Screens.open(type, intent);
        await(() -> !loading());
        return activity;
    }

    /** Opens a filter tab's popup and taps its rows by their text (a null stops at the popup left open). */
    private static void pick(Activity activity, int tab, String... rows) throws InterruptedException {
        activity.findViewById(tab).performClick();
        idle();
        // The most recent popup Robolectric has seen, opened by the tab tap.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String row : rows) {
            // Null rows are skipped, leaving the popup as the earlier taps left it.
            if (row != null) {
                click(popup, row);
            }
        }
        // Waits for any reload the choices caused.
        await(() -> !loading());
    }

    private static void click(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        // Polls until a view with that text exists, keeping it in a one-element array the lambda
        // can write.
        await(() -> (found[0] = find(root, text)) != null);
        View view = found[0];
        // The text view itself may have no listener; its nearest ancestor that has one takes the
        // tap.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Each row's title, bound through the list's adapter. */
    @SuppressWarnings("unchecked")
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Binding every position into a fresh holder covers rows not laid out on screen; an empty
        // adapter gives an empty list.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            titles.add(text(holder.itemView, R.id.tv_title));
        }
        return titles;
    }

    private static View row(RecyclerView list, int index) {
        // Idles so the list has laid out its rows; the index counts laid-out children from the
        // first one shown.
        idle();
        return list.getChildAt(index);
    }

    private static boolean loading() {
        // Loading means the latest dialog is still showing; with no dialog yet, nothing is
        // loading.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }
}
