/*
 * Drives the launcher, the first-run agreement and permission flow, and MainActivity's home tab
 * under Robolectric, against TestServer. The device location is set through the
 * "jingdiao.location" system property before each test and cleared after it. main() prepares a
 * returning user by writing the agreement flag to SPUtils and granting permissions, then waits
 * until the four home lists have rows. Each test then reads texts, taps items and checks which
 * activity was started. Timers and late replies are waited for by sleeping and then running queued
 * main-looper work with idle(). Tests that edit Store items or the package's versionCode do so
 * just before the screens read them.
 */
package com.lc.jingdiao.activity;

import static com.lc.jingdiao.Screens.answerPermissions;
import static com.lc.jingdiao.Screens.await;
import static com.lc.jingdiao.Screens.fragment;
import static com.lc.jingdiao.Screens.idle;
import static com.lc.jingdiao.Screens.layOut;
import static com.lc.jingdiao.Screens.next;
import static com.lc.jingdiao.Screens.open;
import static com.lc.jingdiao.Screens.opens;
import static com.lc.jingdiao.Screens.pull;
import static com.lc.jingdiao.Screens.rows;
import static com.lc.jingdiao.Screens.started;
import static com.lc.jingdiao.Screens.tap;
import static com.lc.jingdiao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lc.jingdiao.R;
import com.lc.jingdiao.TestServer;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.fragment.CompetitionFragment;
import com.lc.jingdiao.fragment.HomeFragment;
import com.lc.jingdiao.fragment.MineFragment;
import com.lc.jingdiao.presentation.view.activity.MainActivity;
import com.lc.jingdiao.presentation.view.dialog.DownLoadDialog;
import com.lc.jingdiao.presentation.view.dialog.SureDialog;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.eventbus.Event;
import com.lc.jingdiao.utils.eventbus.EventBusUtils;
import com.lc.jingdiao.widget.CommonWebviewActivity;
import com.stx.xhb.xbanner.XBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipInputStream;

import server.Store;

/**
 * The app shell and the home tab through their screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Granted up front for a returning user, and answered as denied in the first-run test.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE};

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void inBeijing() {
        TestServer.start();
        // Latitude, longitude and city name in one comma-separated value. The home is expected to
        // show 北京 from it.
        System.setProperty("jingdiao.location", "39.9042,116.4074,北京市");
    }

    @After
    public void nowhere() {
        // Cleared so that the location does not carry over into other tests in the same JVM.
        System.clearProperty("jingdiao.location");
    }

    /** The screen that the activity opens after its timer, within 5 s. */
    private static Intent after(Activity from) throws InterruptedException {
        // Polls up to 50 times at 100 ms each, 5 s in all. idle() runs the posted timer work
        // before each check. Returns null if nothing was started within that time.
        Intent intent = null;
        for (int i = 0; i < 50 && intent == null; i++) {
            Thread.sleep(100);
            idle();
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** Main as a returning user opens it (agreement accepted, permissions granted), its home filled. */
    private MainActivity main() throws InterruptedException {
        // Marks the agreement as accepted and grants every permission, so neither dialog
        // interrupts the returning user.
        SPUtils.put(app, "IsFirstDialog", "false");
        shadowOf(app).grantPermissions(PERMISSIONS);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Waits for each home section in turn to have rows from the server.
        rows(main, R.id.rv_home_match);
        rows(main, R.id.rv_home_fish_near);
        rows(main, R.id.rv_home_fish_shop_near);
        rows(main, R.id.rv_home_fishing_techniques);
        // the location is reported twice (initData and the permission path): let the second reload end too
        Thread.sleep(500);
        idle();
        return main;
    }

    /**
     * The root view of the HomeFragment inside main.
     */
    private static View home(MainActivity main) {
        return fragment(main, HomeFragment.class).getView();
    }

    @Test
    public void launcherShowsTheGuideOnceThenOpensMainOnItsHomeTab() throws Exception {
        // On a first launch, the welcome timer must start the guide and finish the welcome screen.
        Activity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        Intent guideIntent = after(welcome);
        assertEquals(MyGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        MyGuideActivity guide = open(MyGuideActivity.class, guideIntent);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // The go button stays hidden on the first guide page.
        assertEquals(View.INVISIBLE, pager.getChildAt(0).findViewById(R.id.tv_guide_go).getVisibility());
        // Jumps without animation to the last page; idle() lets the pager settle.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        // The pager also holds neighbouring pages, so only the go button that is visible is
        // tapped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View go = pager.getChildAt(i).findViewById(R.id.tv_guide_go);
            if (go.getVisibility() == View.VISIBLE) {
                tap(go);
            }
        }
        // The guide writes isFirst as "false", which makes the second launch below skip it.
        assertEquals("false", SPUtils.get(app, "isFirst", ""));
        started(guide, MainActivity.class);
        assertTrue(guide.isFinishing());

        welcome = Robolectric.setupActivity(WelcomeActivity.class);
        Intent mainIntent = after(welcome);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        // Same setup as main(), but Main is opened from the intent the welcome screen started.
        SPUtils.put(app, "IsFirstDialog", "false");
        shadowOf(app).grantPermissions(PERMISSIONS);
        MainActivity main = open(MainActivity.class, mainIntent);
        await(() -> "北京".equals(text(home(main), R.id.tv_home_city)));
        assertFalse(fragment(main, HomeFragment.class).isHidden());
        assertTrue(fragment(main, CompetitionFragment.class).isHidden());
    }

    @Test
    public void backOnTheWelcomePageOpensNothingAfterIt() throws Exception {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Leaves the welcome screen at once and destroys it before its timer could fire.
        welcome.get().onBackPressed();
        welcome.pause().stop().destroy();
        // Waits 2.5 s and runs queued work; any start made by the timer would show as the next
        // started activity.
        Thread.sleep(2500);
        idle();
        assertNull(shadowOf(welcome.get()).getNextStartedActivity());
    }

    @Test
    public void firstRunAsksToAcceptTheAgreementThenForThePermissions() throws Exception {
        // With no agreement flag stored, Main shows the agreement dialog first.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Dialog agreement = ShadowDialog.getLatestDialog();
        TextView text = agreement.findViewById(R.id.user_text);
        // The agreement text holds clickable spans. Span 0 must open a page with type "3" and span
        // 1 a page with type "0".
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        assertEquals("3", shadowOf(main).getNextStartedActivity().getStringExtra("type"));
        links[1].onClick(text);
        assertEquals("0", shadowOf(main).getNextStartedActivity().getStringExtra("type"));

        tap(agreement.findViewById(R.id.agree_btn));
        assertFalse(agreement.isShowing());
        // Agreeing stores IsFirstDialog as "false", so later starts skip the dialog.
        assertEquals("false", SPUtils.get(app, "IsFirstDialog", ""));
        // Denying every permission must bring up the prompt that points to the app's settings.
        answerPermissions(main, PackageManager.PERMISSION_DENIED, PERMISSIONS);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("在设置-应用-竞钓天下-权限中开启存储和定位权限，以正常使用版本升级、获取附近的钓场等功能",
                ((TextView) prompt.findViewById(R.id.title)).getText().toString());

        // refusing the agreement leaves the app
        SPUtils.put(app, "IsFirstDialog", "");
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn));
        assertTrue(again.isFinishing());
    }

    @Test
    public void homeShowsTheServersDataForTheLocatedCity() throws Exception {
        MainActivity main = main();
        View home = home(main);
        assertEquals("北京", text(main, R.id.tv_home_city));
        assertEquals("北京市", SPUtils.get(app, "city", ""));
        // The weather is awaited separately because it may answer after the lists are filled.
        await(() -> "26°".equals(text(main, R.id.tv_home_temperature)));
        assertEquals("晴", text(main, R.id.tv_home_weather));

        RecyclerView matches = main.findViewById(R.id.rv_home_match);
        assertEquals(3, matches.getAdapter().getItemCount());
        assertEquals("春季钓鱼公开赛", text(matches.getChildAt(0), R.id.tv_item_home_match_title));
        assertEquals("点击报名", text(matches.getChildAt(0), R.id.tv_item_home_match_enroll));
        RecyclerView venues = main.findViewById(R.id.rv_home_fish_near);
        assertEquals(6, venues.getAdapter().getItemCount());
        assertEquals("朝阳鲤鱼湾钓场", text(venues.getChildAt(0), R.id.tv_item_home_fish_near_title));
        // Only the unit is checked; the distance number depends on the located coordinates.
        assertTrue(text(venues.getChildAt(0), R.id.tv_item_home_fish_near_distance).endsWith("km"));
        RecyclerView shops = main.findViewById(R.id.rv_home_fish_shop_near);
        assertEquals(4, shops.getAdapter().getItemCount());
        assertEquals("朝阳老王渔具店", text(shops.getChildAt(0), R.id.tv_item_home_fish_shop_near_title));
        RecyclerView news = main.findViewById(R.id.rv_home_fishing_techniques);
        assertEquals(4, news.getAdapter().getItemCount());
        assertEquals("春季钓鲫鱼的五个技巧", text(news.getChildAt(0), R.id.tv_title));
        ViewGroup marquee = main.findViewById(R.id.vf);
        // The notice marquee holds one text view per notice, three here.
        assertEquals(3, marquee.getChildCount());
        assertEquals("春季钓鱼公开赛开始报名", ((TextView) marquee.getChildAt(0)).getText().toString());

        // each item opens its screen
        tap(marquee.getChildAt(1));
        MessageDeatailsActivity notice = next(main, MessageDeatailsActivity.class);
        assertEquals("新钓场入驻", text(notice, R.id.tv_title));
        assertEquals("顺义清水湖钓场已入驻，欢迎前往垂钓。", text(notice, R.id.tv_cont));
        // Each row with the screen it must open and the id it must pass; opens taps the row and
        // checks both.
        Object[][] items = {{matches.getChildAt(0), CompetitionDetailActivity.class, "1"},
                {venues.getChildAt(0), FishingDetailActivity.class, "1"},
                {shops.getChildAt(0), FishingShopDetailActivity.class, "1"},
                {news.getChildAt(0), OfficiAladDetailActivity.class, "1"}};
        for (Object[] item : items) {
            opens(main, (View) item[0], (Class<?>) item[1], (String) item[2]);
        }
        XBanner banner = home.findViewById(R.id.banner);
        // Child 0 of the XBanner is taken as its ViewPager; the first page's tap must open an
        // article.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        tap(pages.getChildAt(0));
        started(main, OfficiAladDetailActivity.class);
    }

    @Test
    public void articlesShowThePicturesTheyHoldAndARefreshEmptiesEverySectionAtOnce() throws Exception {
        // Copies are taken before the edits so that finally can put the pictures back for other
        // tests.
        Store store = TestServer.start().store;
        JsonObject one = store.item("news", "2");
        JsonObject two = store.item("news", "4");
        JsonArray ones = one.getAsJsonArray("pic_arr").deepCopy();
        JsonArray twos = two.getAsJsonArray("pic_arr").deepCopy();
        // Removes index 2 before index 1. Removing 1 first would shift the third picture to index
        // 1 and delete it instead.
        one.getAsJsonArray("pic_arr").remove(2);
        one.getAsJsonArray("pic_arr").remove(1);
        two.getAsJsonArray("pic_arr").remove(2);
        try {
            MainActivity main = main();
            // articles 2 and 4 show their one and two pictures, the other places blank
            RecyclerView news = main.findViewById(R.id.rv_home_fishing_techniques);
            // Row 1 is article 2, left with one picture; row 3 is article 4, left with two.
            assertEquals(View.VISIBLE, news.getChildAt(1).findViewById(R.id.iv_pic_one).getVisibility());
            assertEquals(View.INVISIBLE, news.getChildAt(1).findViewById(R.id.iv_pic_two).getVisibility());
            assertEquals(View.INVISIBLE, news.getChildAt(1).findViewById(R.id.iv_pic_three).getVisibility());
            assertEquals(View.VISIBLE, news.getChildAt(3).findViewById(R.id.iv_pic_two).getVisibility());
            assertEquals(View.INVISIBLE, news.getChildAt(3).findViewById(R.id.iv_pic_three).getVisibility());

            // a refresh empties every section at the next layout; the replies fill them again
            layOut(main);
            pull(home(main).findViewById(R.id.game_tw), 1);
            layOut(main);
            int[] sections = {R.id.rv_home_match, R.id.rv_home_fish_near, R.id.rv_home_fish_shop_near, R.id.rv_home_fishing_techniques};
            for (int section : sections) {
                assertEquals(0, ((RecyclerView) main.findViewById(section)).getChildCount());
            }
            // Each section must fill again from its reply.
            for (int section : sections) {
                rows(main, section);
            }
        } finally {
            // JsonObject.add replaces the trimmed arrays with the saved copies.
            one.add("pic_arr", ones);
            two.add("pic_arr", twos);
        }
    }

    @Test
    public void theWeatherThatAnswersAfterMainHasGoneIsDropped() {
        SPUtils.put(app, "IsFirstDialog", "false");
        shadowOf(app).grantPermissions(PERMISSIONS);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        pull(home(main.get()).findViewById(R.id.game_tw), 1);
        main.pause().stop().destroy();
        idle();
    }

    @Test
    public void shortcutsOpenTheirScreensAndTheTabs() throws Exception {
        MainActivity main = main();
        View home = home(main);
        // Each home shortcut, paired with the activity its tap must start.
        Object[][] shortcuts = {{R.id.ll_home_fish, StarFishingActivity.class},
                {R.id.tv_fish_more, StarFishingActivity.class}, {R.id.ll_home_fish_shop, FishingShopActivity.class},
                {R.id.tv_fish_shop_more, FishingShopActivity.class}, {R.id.ll_home_course, OfficialCourseActivity.class},
                {R.id.ll_home_information, OfficiAladvisoryActivity.class}, {R.id.tv_techniques_more, OfficiAladvisoryActivity.class},
                {R.id.ll_home_search, SearchActivity.class}, {R.id.iv_home_auth, LoginActivity.class},
                {R.id.ll_weather, CommonWebviewActivity.class}};
        for (Object[] shortcut : shortcuts) {
            tap(home.findViewById((Integer) shortcut[0]));
            started(main, (Class<?>) shortcut[1]);
        }
        // the weather page: a web page under its title, which closes it
        tap(home.findViewById(R.id.ll_weather));
        CommonWebviewActivity weather = next(main, CommonWebviewActivity.class);
        TitleBar title = weather.findViewById(R.id.web_title_bar);
        assertEquals("天气", title.getTxtTitle().getText().toString());
        tap(title.getBtnBack());
        assertTrue(weather.isFinishing());

        // The match shortcut switches Main to the competition tab.
        tap(home.findViewById(R.id.ll_home_match));
        assertTrue(fragment(main, HomeFragment.class).isHidden());
        assertFalse(fragment(main, CompetitionFragment.class).isHidden());
        // Event 401 must show the Mine tab, and event 201 with value 0 must bring back the home
        // tab.
        EventBusUtils.sendEvent(new Event(401));
        idle();
        assertFalse(fragment(main, MineFragment.class).isHidden());
        EventBusUtils.sendEvent(new Event<>(201, 0));
        idle();
        assertFalse(fragment(main, HomeFragment.class).isHidden());

        // the mall tab opens the web mall
        tap(((ViewGroup) main.findViewById(R.id.commonTabLayout_bottom)).getChildAt(2));
        Intent mall = started(main, CommonWebviewActivity.class);
        assertEquals(NC.SHOP + "?userId=&shop_token=&isLogin=1", mall.getStringExtra("url"));
        assertEquals("1", mall.getStringExtra("main"));

        // back twice leaves
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void pickingACityReloadsTheHomeForIt() throws Exception {
        MainActivity main = main();
        tap(home(main).findViewById(R.id.ll_home_city));
        Intent picker = started(main, SelectLocationActivity.class);
        // Answers the picker's request 1002 with 上海市 and its cityId.
        shadowOf(main).receiveResult(picker, 1002, new Intent().putExtra("city", "上海市").putExtra("cityId", "310100"));
        RecyclerView venues = main.findViewById(R.id.rv_home_fish_near);
        RecyclerView matches = main.findViewById(R.id.rv_home_match);
        RecyclerView shops = main.findViewById(R.id.rv_home_fish_shop_near);
        // Waits for the Shanghai replies in every section and for the weather, since they arrive
        // in no fixed order.
        await(() -> venues.getChildCount() == 2 && matches.getChildCount() == 2
                && shops.getAdapter().getItemCount() == 1 && "28°".equals(text(main, R.id.tv_home_temperature)));
        assertEquals("上海", text(main, R.id.tv_home_city));
        // The home shows and stores the city name without 市. The launch test, by contrast, stored
        // 北京市 from the location.
        assertEquals("上海", SPUtils.get(app, "city", ""));
        assertEquals("多云", text(main, R.id.tv_home_weather));
        assertEquals("金山黑坑钓场", text(venues.getChildAt(0), R.id.tv_item_home_fish_near_title));
        assertEquals("浦东滴水湖钓场", text(venues.getChildAt(1), R.id.tv_item_home_fish_near_title));
        assertEquals("上海三类赛", text(matches.getChildAt(0), R.id.tv_item_home_match_title));

        // the picker's first row, the located city, answers that city's id: its venues and shops, the nearest first
        tap(home(main).findViewById(R.id.ll_home_city));
        Intent again = started(main, SelectLocationActivity.class);
        SelectLocationActivity located = open(SelectLocationActivity.class, again);
        // Row 0 of the picker shows the located city. Tapping it must return Beijing's cityId,
        // 110100, which is handed back to Main as its result.
        tap(rows(located, R.id.rv_location).getChildAt(0).findViewById(R.id.tv_current_city));
        assertEquals("110100", shadowOf(located).getResultIntent().getStringExtra("cityId"));
        shadowOf(main).receiveResult(again, 1002, shadowOf(located).getResultIntent());
        await(() -> venues.getAdapter().getItemCount() == 4 && shops.getAdapter().getItemCount() == 3);
        idle();
        assertEquals("北京", text(main, R.id.tv_home_city));
        // Venues and shops are listed nearest first from the located coordinates.
        assertEquals("朝阳鲤鱼湾钓场", text(venues.getChildAt(0), R.id.tv_item_home_fish_near_title));
        assertEquals("朝阳老王渔具店", text(shops.getChildAt(0), R.id.tv_item_home_fish_shop_near_title));
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalledTheSameOneIsNot() throws Exception {
        MainActivity main = main();
        // The version offer comes from a background reply, so the test waits for a showing
        // DownLoadDialog.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DownLoadDialog && d.isShowing()));
        Dialog offer = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DownLoadDialog).findFirst().get();
        assertEquals("发现新版本1.1", ((TextView) offer.findViewById(R.id.tv_verson_code)).getText().toString());
        tap(offer.findViewById(R.id.ll_download));
        await(() -> ShadowDialog.getLatestDialog() instanceof SureDialog);
        // Confirming the SureDialog must start the package installer for the downloaded file.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is saved in the cache directory under the offered version's name. Its first
        // zip entry shows that the whole file arrived.
        File apk = new File(app.getCacheDir(), "jingdiao_1.1.apk");
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(apk.toPath()))) {
            assertEquals("README.txt", zip.getNextEntry().getName());
        }

        // Dialogs are cleared first so that the earlier offer cannot satisfy the final check.
        ShadowDialog.reset();
        // The installed versionCode is raised to 2, which should make the offer not appear.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        main();
        // Waits for the version reply to be handled, then checks that no offer was shown.
        Thread.sleep(500);
        idle();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DownLoadDialog));
    }

    @Test
    public void systemMessagesListAndOpenTheirDetail() throws Exception {
        MainActivity main = main();
        tap(home(main).findViewById(R.id.tv_home_notice));
        MessageActivity messages = next(main, MessageActivity.class);
        RecyclerView list = rows(messages, R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("欢迎加入竞钓天下", text(list.getChildAt(0), R.id.tv_title));
        // The second message row must open that message's detail.
        list.getChildAt(1).performClick();
        MessageDeatailsActivity detail = next(messages, MessageDeatailsActivity.class);
        assertEquals("每日签到送积分", text(detail, R.id.tv_title));
        assertEquals("在个人中心每日签到可得5积分，积分用于会员升级。", text(detail, R.id.tv_cont));
        // left before its list arrives, the screen ignores the list
        TestServer.answerAfter(() -> Robolectric.buildActivity(MessageActivity.class).setup().pause().stop().destroy(),
                "/index.php/app/index/system_message");
    }
}
