/*
 * Robolectric tests drive the member area's screens against a local test server: the profile
 * fragment, the collection lists, sign-in, level and stage pages, the certification form and face
 * check, the mall web view and the post editor. Each test logs in through TestServer.logIn, which
 * leaves the session's "uid" and "token" in SPUtils. It then changes the returned Store.User or
 * the server's store, drives the views through the Screens helpers and awaits results that arrive
 * asynchronously. Shared preferences and the store's item lists are shared state, so tests that
 * change stored items put them back in finally blocks.
 */
package com.lc.jingdiao.activity;

import static com.lc.jingdiao.Screens.answerPermissions;
import static com.lc.jingdiao.Screens.await;
import static com.lc.jingdiao.Screens.awaitToast;
import static com.lc.jingdiao.Screens.chosen;
import static com.lc.jingdiao.Screens.confirmDialog;
import static com.lc.jingdiao.Screens.drawn;
import static com.lc.jingdiao.Screens.fragment;
import static com.lc.jingdiao.Screens.host;
import static com.lc.jingdiao.Screens.idle;
import static com.lc.jingdiao.Screens.layOut;
import static com.lc.jingdiao.Screens.next;
import static com.lc.jingdiao.Screens.open;
import static com.lc.jingdiao.Screens.opens;
import static com.lc.jingdiao.Screens.pickImage;
import static com.lc.jingdiao.Screens.picture;
import static com.lc.jingdiao.Screens.pull;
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
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.SeekBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lc.jingdiao.Events;
import com.lc.jingdiao.R;
import com.lc.jingdiao.Screens;
import com.lc.jingdiao.TestServer;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.fragment.CollectEventFragment;
import com.lc.jingdiao.fragment.CollectFishShopFragment;
import com.lc.jingdiao.fragment.CollectInformationFragment;
import com.lc.jingdiao.fragment.MineFragment;
import com.lc.jingdiao.fragment.PlaceFishFragment;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.eventbus.Event;
import com.lc.jingdiao.utils.eventbus.EventBusUtils;
import com.lc.jingdiao.widget.CommonWebviewActivity;
import com.lc.jingdiao.widget.CommonWebviewFragment;
import com.lc.jingdiao.widget.face.FaceLivenessExpActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import server.StandInServer;
import server.Store;

/**
 * The member area's screens (我的) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    /**
     * Gives each test fresh files to write picked pictures into. JUnit deletes them after the
     * test.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    /**
     * Records what is posted on the event bus, so a test can read it back through sent(), one
     * string per event.
     */
    @Rule
    public final Events events = new Events();

    /**
     * The Robolectric application. SPUtils reads and writes its preferences, and grantPermissions
     * and the cache directory act on it.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Started as the instance is built, so each test has a running server. Tests read and change
     * its store directly to shape the answers.
     */
    private final StandInServer server = TestServer.start();

    /**
     * Runs before every test so that no test sees file roots that an earlier test's cache
     * directory produced.
     */
    @Before
    public void setUp() throws Exception {
        // The support FileProvider keeps the roots it read first for good, and each test has its own folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so it has to be made accessible first. The null
        // receiver then reads the class's own map.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Lays the screen out; the shown text view that shows the text, else null. */
    private static View find(Activity activity, String text) {
        // layOut measures and places the views first, so the search also reaches rows the lists
        // have only just bound.
        return Screens.find(layOut(activity), text);
    }

    /** Taps each row (id, screen, ...) and checks the screen it opens. */
    private static void rows(Activity activity, Object... rows) {
        // Steps by two because the arguments alternate view id and expected screen. An odd count
        // would throw at rows[i + 1], and a swapped pair would fail its cast.
        for (int i = 0; i < rows.length; i += 2) {
            tap(activity, (Integer) rows[i]);
            started(activity, (Class<?>) rows[i + 1]);
        }
    }

    /**
     * Walks the profile through three states (logged out, logged in, certified) and then an
     * expired token, checking where each row leads in each state.
     */
    @Test
    public void meShowsTheProfileAndEachRowOpensItsScreen() throws Exception {
        // The controller is kept so that pause().resume() can make the fragment load the profile
        // again after the server's user changes.
        ActivityController<FragmentActivity> host = host(new MineFragment());
        FragmentActivity me = host.get();
        assertEquals("登录", text(me, R.id.tv_no_login));
        assertEquals(View.GONE, me.findViewById(R.id.iv_level).getVisibility());
        // While logged out, every listed row except settings leads to the login screen.
        rows(me, R.id.tv_no_login, LoginActivity.class, R.id.ll_sign_in, LoginActivity.class, R.id.ll_sign_up, LoginActivity.class,
                R.id.ll_collection, LoginActivity.class, R.id.rl_information, LoginActivity.class, R.id.ll_stage, LoginActivity.class,
                R.id.ll_member_center, LoginActivity.class, R.id.fillin_tv, LoginActivity.class, R.id.mine_img_pic, LoginActivity.class,
                R.id.ll_mine_setting, SettingActivity.class);
        // The quiz row opens without a session, and its back button finishes it.
        tap(me, R.id.ll_answer);
        AnswerActivity answer = next(me, AnswerActivity.class);
        assertEquals("答题", text(answer, R.id.title_bar_txt_title));
        tap(answer, R.id.title_bar_btn_back);
        assertTrue(answer.isFinishing());

        // The points entry is added before the resume, so the profile fetched next already carries
        // the 100 points asserted further down.
        Store.User user = TestServer.logIn();
        user.points.add(new String[]{"2024-01-02", "赛事积分", "100"});
        // The resume starts the profile request. The certification button is checked at once,
        // while that answer is still on its way.
        host.pause().resume();
        // before the profile arrives, the certification button opens the certification
        rows(me, R.id.fillin_tv, InformationActivity.class);
        // Polls until the server's user name replaces the login prompt, which shows the profile
        // answer has been applied.
        await(() -> text(me, R.id.tv_no_login).equals(user.user_name));
        assertEquals("距离尊享权益还差一步", text(me, R.id.tv_user_number));
        assertEquals(R.mipmap.icon_level_two, drawn(me, R.id.iv_level));
        rows(me, R.id.ll_sign_in, SignInActivity.class, R.id.ll_sign_up, EventstoSignUpActivity.class, R.id.ll_collection, CollectionActivity.class,
                R.id.rl_information, SignInActivity.class, R.id.ll_stage, StageActvitiy.class, R.id.ll_member_center, MemberCenterActvity.class,
                R.id.fillin_tv, InformationActivity.class, R.id.mine_img_pic, PersonalDataActivity.class);

        // Marks the user certified on the server. After the next resume the button's label
        // changes, the points line shows the single 100 entry, and "type" is stored as "1".
        user.rz_state = "1";
        host.pause().resume();
        await(() -> text(me, R.id.fillin_tv).equals("去升级"));
        assertEquals("积分：100分", text(me, R.id.tv_type_txt));
        assertEquals("1", SPUtils.get(context, "type", ""));
        rows(me, R.id.fillin_tv, SignInActivity.class);

        // An unknown token makes the profile request fail with the login toast, and the stored
        // phone is cleared to "".
        SPUtils.put(context, "token", "expired");
        host.pause().resume();
        awaitToast("请先登录");
        assertEquals("", SPUtils.get(context, "phone", ""));

        // a profile or refusal that comes after the screen has gone is dropped
        TestServer.logIn();
        // Tries a valid token, then "expired". Each fragment is hosted and torn down at once, the
        // sleep lets its answer come back after destruction, and idle runs the late callbacks. The
        // test passes only if none of them throws.
        for (String token : new String[]{(String) SPUtils.get(context, "token", ""), "expired"}) {
            SPUtils.put(context, "token", token);
            host(new MineFragment()).pause().stop().destroy();
            Thread.sleep(500);
            idle();
        }
    }

    /**
     * Fills each of the four tabs with one collected item, reloads it through its bus event with a
     * second item, and opens the first item's detail screen.
     */
    @Test
    public void collectionsListEachKindReloadOnTheirEventAndOpenTheItem() throws Exception {
        Store.User user = TestServer.logIn();
        String[] kinds = {"competitions", "venues", "shops", "news"};
        List<Set<String>> collected = Arrays.asList(user.matches, user.venues, user.shops, user.news);
        // Index-aligned with kinds and details. codes[i] is the event that makes tab i reload its
        // list.
        int[] codes = {301, 300, 302, 303};
        Class<?>[] details = {CompetitionDetailActivity.class, FishingDetailActivity.class, FishingShopDetailActivity.class,
                OfficiAladDetailActivity.class};
        // Collects the first stored item of each kind before the screen opens, so each tab's first
        // load lists exactly that one.
        for (int i = 0; i < 4; i++) {
            collected.get(i).add(server.store.items(kinds[i]).get(0).get("id").getAsString());
        }
        CollectionActivity collection = open(CollectionActivity.class, null);
        ViewPager pager = collection.findViewById(R.id.viewpager);
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i);
            JsonObject first = server.store.items(kinds[i]).get(0);
            JsonObject second = server.store.items(kinds[i]).get(1);
            await(() -> find(collection, first.get("title").getAsString()) != null);
            // The second item is not collected yet, so the first load must not show it.
            assertEquals(null, find(collection, second.get("title").getAsString()));
            // The second item is collected only on the server. Just the event that follows brings
            // it onto the screen.
            collected.get(i).add(second.get("id").getAsString());
            EventBusUtils.sendEvent(new Event(codes[i]));
            await(() -> find(collection, second.get("title").getAsString()) != null);
            View row = find(collection, first.get("title").getAsString());
            // Climbs from the title's text view to the view whose parent is the RecyclerView,
            // which is the whole row that takes the tap.
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            // Checks that tapping the row opens the kind's detail screen for the first item's id.
            opens(collection, row, details[i], first.get("id").getAsString());
        }
        // back on the first tab its view is made again: it lists the two competitions once
        pager.setCurrentItem(0);
        // The fragment's view is rebuilt on return, so the list is looked up again. A count of 2
        // shows the reload did not append the items a second time.
        RecyclerView competitions = fragment(collection, CollectEventFragment.class).getView().findViewById(R.id.recyclerview);
        await(() -> competitions.getAdapter() != null);
        assertEquals(2, competitions.getAdapter().getItemCount());
    }

    /** Pulls the refresh layout down (1) or up (-1) and waits for its indicator to go. */
    private static void pullAndWait(ViewGroup refresh, int direction) throws InterruptedException {
        // Child 1 is the indicator for a pull down and child 2 the one for a pull up, so the order
        // of the layout's children matters here.
        View indicator = refresh.getChildAt(direction > 0 ? 1 : 2);
        // The indicator must be hidden before the pull, shown during it and hidden again once the
        // load ends, whether the load succeeds or fails.
        assertFalse(indicator.isShown());
        pull(refresh, direction);
        assertTrue(indicator.isShown());
        await(() -> !indicator.isShown());
    }

    /** Stores the session (both "" when it is gone) as LoginActivity stores it. */
    private void session(String uid, String token) {
        // Both keys are written together so requests never mix the uid of one session with the
        // token of another.
        SPUtils.put(context, "uid", uid);
        SPUtils.put(context, "token", token);
    }

    /**
     * For each collection kind, checks that a failed page ends the spinner and is asked for again,
     * and that rows cleared by a reload ignore taps.
     */
    @Test
    public void collectionsEndTheirSpinnerWhenAPageFailsAskForItAgainAndIgnoreATapOnAClearedRow() throws Exception {
        // The real session is saved so that it can be put back after each step that clears it.
        Store.User user = TestServer.logIn();
        String uid = (String) SPUtils.get(context, "uid", "");
        String token = (String) SPUtils.get(context, "token", "");
        String[] kinds = {"competitions", "venues", "shops", "news"};
        List<Set<String>> collected = Arrays.asList(user.matches, user.venues, user.shops, user.news);
        Fragment[] fragments = {new CollectEventFragment(), new PlaceFishFragment(), new CollectFishShopFragment(), new CollectInformationFragment()};
        // Index-aligned with fragments: paths[i] is the list request of fragments[i], whose page
        // numbers get recorded.
        String[] paths = {"/app_sercet/activity/match_collectlist.php", "/index.php/app/center/diaochang_collect",
                "/index.php/app/center/fishing_collection", "/index.php/app/center/zixun_collect"};
        int[] codes = {301, 300, 302, 303};
        for (int i = 0; i < 4; i++) {
            collected.get(i).add(server.store.items(kinds[i]).get(0).get("id").getAsString());
            List<String> pages = new ArrayList<>();
            // Records the page parameter of each request to the path into pages. The returned
            // runnable removes the hook in finally, so one kind's recording never reaches the
            // next.
            Runnable restore = TestServer.recordPages(paths[i], pages);
            try {
                // while the session is gone each request fails; the first page failed, a load-more lists the rows
                session("", "");
                ShadowToast.reset();
                ActivityController<FragmentActivity> host = host(fragments[i]);
                FragmentActivity activity = host.get();
                Screens.toast();
                ViewGroup refresh = activity.findViewById(R.id.game_tw);
                RecyclerView list = activity.findViewById(R.id.recyclerview);
                // Trace of pages: the first load fails on "1", and the pull-up asks "1" again and
                // lists one row. The next pull-up fails on "2", and the retry asks "2" again,
                // giving 1, 1, 2, 2.
                session(uid, token);
                pullAndWait(refresh, -1);
                assertEquals(1, list.getChildCount());
                session("", "");
                pullAndWait(refresh, -1);
                session(uid, token);
                pullAndWait(refresh, -1);
                assertEquals(Arrays.asList("1", "1", "2", "2"), pages);

                // the list's event (after a load-more) and a refresh clear it: a tap on the old row does nothing
                EventBusUtils.sendEvent(new Event(codes[i]));
                tap(list.getChildAt(0));
                assertNull(shadowOf(activity).getNextStartedActivity());
                await(() -> list.getChildCount() == 1);
                // A pull down also clears the list first, and a tap during the refresh is ignored
                // in the same way.
                pull(refresh, 1);
                tap(list.getChildAt(0));
                assertNull(shadowOf(activity).getNextStartedActivity());
                await(() -> list.getChildCount() == 1 && !refresh.getChildAt(1).isShown());
                // A refresh that fails for lack of a session must still hide the header indicator.
                session("", "");
                pullAndWait(refresh, 1);
                session(uid, token);
                // The host is destroyed before the next kind, and the session has already been
                // restored for it.
                host.pause().stop().destroy();
            } finally {
                restore.run();
            }
        }
    }

    /**
     * Passes if the three late list answers, handled after their views are gone, raise nothing.
     */
    @Test
    public void collectionsLeftBeforeTheirListsArriveIgnoreThem() throws Exception {
        TestServer.logIn();
        // 钓场's view goes when the 资讯 tab is shown, the others' when the screen is closed; then the lists arrive
        TestServer.answerAfter(() -> {
            // setup() creates, starts and resumes the screen. Jumping to the last tab without
            // animation removes the second tab's view before the screen is destroyed.
            ActivityController<CollectionActivity> collection = Robolectric.buildActivity(CollectionActivity.class).setup();
            ((ViewPager) collection.get().findViewById(R.id.viewpager)).setCurrentItem(3, false);
            collection.pause().stop().destroy();
        }, "/index.php/app/center/diaochang_collect", "/index.php/app/center/fishing_collection", "/index.php/app/center/zixun_collect");
    }

    /**
     * Checks that a collected news row shows only as many picture slots as its picture list holds,
     * here one and two.
     */
    @Test
    public void collectedNewsWithOneOrTwoPicturesShowsThem() throws Exception {
        Store.User user = TestServer.logIn();
        List<JsonObject> news = server.store.items("news");
        // The store's news items are changed in place, so their original picture lists are saved
        // and put back in finally for later tests.
        JsonElement[] pictures = {news.get(0).get("pic_arr"), news.get(1).get("pic_arr")};
        try {
            for (int i = 0; i < 2; i++) {
                JsonArray kept = new JsonArray();
                // j runs to i, so item 0 keeps one picture and item 1 keeps two.
                for (int j = 0; j <= i; j++) {
                    kept.add(pictures[i].getAsJsonArray().get(j));
                }
                news.get(i).add("pic_arr", kept);
                user.news.add(news.get(i).get("id").getAsString());
            }
            FragmentActivity host = host(new CollectInformationFragment()).get();
            RecyclerView list = host.findViewById(R.id.recyclerview);
            await(() -> list.getChildCount() == 2);
            for (int i = 0; i < 2; i++) {
                View row = list.getChildAt(i);
                assertEquals(View.VISIBLE, row.findViewById(R.id.iv_pic_one).getVisibility());
                // The second slot is visible only in the second row, which has two pictures. The
                // third slot stays hidden in both rows.
                assertEquals(i == 1 ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_pic_two).getVisibility());
                assertEquals(View.GONE, row.findViewById(R.id.iv_pic_three).getVisibility());
            }
        } finally {
            news.get(0).add("pic_arr", pictures[0]);
            news.get(1).add("pic_arr", pictures[1]);
        }
    }

    /**
     * Checks the first sign-in of the day and the server's refusal of a second one from a screen
     * loaded earlier.
     */
    @Test
    public void signInOnceADayASecondIsRefusedByTheServer() throws Exception {
        TestServer.logIn();
        // Both screens load before anyone signs in. The stale one still offers the button and is
        // refused only by the server.
        SignInActivity stale = open(SignInActivity.class, null);
        SignInActivity signIn = open(SignInActivity.class, null);
        await(() -> text(signIn, R.id.tv_sign_num).equals("本月已签到0天") && text(stale, R.id.tv_sign).equals("签到"));
        tap(signIn, R.id.tv_sign);
        awaitToast("签到成功，积分+5");
        await(() -> text(signIn, R.id.tv_sign_num).equals("本月已签到1天") && text(signIn, R.id.tv_allcode).equals("积分：5"));
        assertEquals("已签到", text(signIn, R.id.tv_sign));
        // With 5 points, grade 0 aims at the first level, 50. 5 of 50 is one tenth, and the bar
        // reads 10.
        assertEquals("1级", text(signIn, R.id.tv_indicator_left));
        // grade 0 aims at the table's first level, 50 points
        assertEquals("5/50", text(signIn, R.id.tv_indicator_right_number));
        assertEquals(10, ((SeekBar) signIn.findViewById(R.id.indicator_seek_bar)).getProgress());
        tap(stale, R.id.tv_sign);
        awaitToast("今日已签到");
        // The member centre reads the same 5 points and target of 50 from the server.
        MemberCenterActvity centre = open(MemberCenterActvity.class, null);
        await(() -> text(centre, R.id.tv_indicator_right_number).equals("5/50"));
        // the marker shows the points though the progress was set before its listener
        assertEquals("5", text(centre, R.id.tv_indicator));
    }

    /**
     * Checks the level and its next step for a points total, the grouped points history, and the
     * stage page.
     */
    @Test
    public void levelRankAndThePointsHistory() throws Exception {
        Store.User user = TestServer.logIn();
        user.points.add(new String[]{"2023-12-30", "每日签到", "5"});
        user.points.add(new String[]{"2024-01-02", "赛事积分", "100"});
        MemberCenterActvity centre = open(MemberCenterActvity.class, null);
        // The two entries add up: 5 + 100 = 105.
        await(() -> text(centre, R.id.tv_allcode).equals("可用积分：105"));
        assertEquals("2级", text(centre, R.id.tv_indicator_left));
        assertEquals("3级", text(centre, R.id.tv_indicator_right));
        tap(centre, R.id.tv_member_record);
        LevelRecordActivity record = next(centre, LevelRecordActivity.class);
        await(() -> find(record, "升级为2级") != null);
        // The history is grouped by year with a total per year, 100 for 2024 and 5 for 2023, then
        // by month with each entry's reason and amount.
        for (String shown : new String[]{"2024", "总计积分：100", "1月", "赛事积分", "+100", "2023", "总计积分：5", "12月", "每日签到"}) {
            assertTrue(shown, find(record, shown) != null);
        }

        // This user's stage page starts at 0 of 100, in stage 0.
        StageActvitiy stage = open(StageActvitiy.class, null);
        await(() -> text(stage, R.id.tv_indicator_right_number).equals("0/100"));
        assertEquals("0段", text(stage, R.id.tv_indicator_left));
        assertEquals("0", text(stage, R.id.tv_indicator));
        tap(stage, R.id.tv_stage_record);
        assertTrue(find(next(stage, PromotionRecordActivity.class), "由一段晋升为二段") != null);
    }

    /**
     * Fills the certification form with a picked avatar and default choices, saves it, then passes
     * the face check with a camera photo.
     */
    @Test
    public void certificationWithAPickedAvatarThenTheFaceCheck() throws Exception {
        Store.User user = TestServer.logIn();
        // Granting both permissions up front lets picking the avatar and the camera go ahead
        // without a prompt.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        InformationActivity form = open(InformationActivity.class, null);
        assertEquals(user.phone, text(form, R.id.et_phone));
        assertEquals(10, pickImage(form, R.id.iv_avatar, picture(folder.newFile("face.png"))));
        tap(form, R.id.tv_choose_certificate);
        // Each confirmDialog accepts the dialog's current choice. The certificate dialog is
        // answered first, then the four pickers in turn.
        confirmDialog();
        for (int picked : new int[]{R.id.tv_choose_birthday, R.id.tv_address, R.id.tv_age, R.id.tv_team}) {
            tap(form, picked);
            confirmDialog();
        }
        tap(form, R.id.iv_woman, R.id.et_name, "张三", R.id.et_identity, "110101199001011234");
        tap(form, R.id.tv_save);
        await(form::isFinishing);
        // The values the server stored show the saved form: the default certificate and age
        // choices arrive as "1", and the woman icon as sex "0".
        assertEquals("张三", user.profile.get("rz_name"));
        assertEquals("1", user.profile.get("identity_type"));
        assertEquals("0", user.profile.get("sex"));
        assertEquals("1", user.profile.get("age"));
        // The avatar was uploaded before saving, so the profile holds a web address rather than a
        // local path.
        assertTrue(user.profile.get("rztx_pic").startsWith("http://"));

        // Saving the form starts the face check.
        FaceLivenessExpActivity face = next(form, FaceLivenessExpActivity.class);
        tap(face, R.id.tv_take);
        Intent camera = shadowOf(face).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names where the photo should go. A 60×60 JPEG is written into the
        // cache directory under that name, so a file exists when the result comes back.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "jpg", new File(context.getCacheDir(), photo.getLastPathSegment()));
        // After the result the photo is sent to the server, which marks the user certified ("1").
        shadowOf(face).receiveResult(camera, Activity.RESULT_OK, null);
        await(() -> text(face, R.id.tv_result).equals("认证成功"));
        assertEquals("1", user.rz_state);

        // A new form loads the saved profile, and the stored "1" codes are shown as their labels
        // again.
        InformationActivity again = open(InformationActivity.class, null);
        await(() -> text(again, R.id.et_name).equals("张三"));
        assertEquals("身份证", text(again, R.id.tv_choose_certificate));
        assertEquals("1年以下", text(again, R.id.tv_age));
    }

    /**
     * Walks the form's checks in order: each save without the next required field is refused with
     * that field's toast.
     */
    @Test
    public void eachMissingCertificationFieldIsAnsweredByItsToast() throws Exception {
        TestServer.logIn();
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        InformationActivity form = open(InformationActivity.class, null);
        tap(form, R.id.tv_save);
        // The toast is read straight after the tap, without waiting, so this check runs before any
        // request is made.
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        assertEquals(10, pickImage(form, R.id.iv_avatar, picture(folder.newFile("face.png"))));
        tap(form, R.id.tv_save);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // Each step gives one field, its value and the toast expected next. With that field
        // filled, saving is refused for the following field.
        Object[][] steps = {{R.id.et_name, "张三", "请选择证件类型"}, {R.id.tv_choose_certificate, "身份证", "请输入证件证号"},
                {R.id.et_identity, "110101199001011234", "请选择出生日期"}, {R.id.tv_choose_birthday, "1990.01.01", "请选择所在地"},
                {R.id.tv_address, "北京市北京市东城区", "请选择钓龄"}, {R.id.tv_age, "1年以下", "请选择赛事代表地"}};
        for (Object[] step : steps) {
            tap(form, R.id.tv_save, step[0], step[1]);
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // The last field is never chosen, so every save is refused and the form stays open.
        assertFalse(form.isFinishing());
    }

    private static CommonWebviewActivity mall(Intent intent) {
        // Points the caller's intent at the web view screen and opens it, so each call chooses
        // only the extras.
        return open(CommonWebviewActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), CommonWebviewActivity.class));
    }

    /** The page asks for a file of the type. */
    private static void choose(WebView web, String type, ValueCallback<Uri[]> callback) {
        // Calls the chrome client's chooser hook directly. Only the accepted type varies: the mode
        // is single open, there is no capture, and the title, hint and intent are null.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, new WebChromeClient.FileChooserParams() {
            public int getMode() {
                return MODE_OPEN;
            }

            public String[] getAcceptTypes() {
                return new String[]{type};
            }

            public boolean isCaptureEnabled() {
                return false;
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }

            public Intent createIntent() {
                return null;
            }
        });
    }

    /**
     * Checks the mall link from the profile, the page's file chooser with and without the camera,
     * and the page's calls back into the app for each flag and main value.
     */
    @Test
    public void theMallOpensWithTheUsersIdItsPageChoosesAFileAndItsBridgeLogsInAndGoesBack() throws Exception {
        Store.User user = TestServer.logIn();
        FragmentActivity me = host(new MineFragment()).get();
        tap(me, R.id.ll_mall);
        // The expected address joins the shop base with the user's id, the session token and
        // isLogin=2.
        String url = NC.SHOP + "?userId=" + user.id + "&shop_token=" + SPUtils.get(context, "token", "") + "&isLogin=2";
        Intent shop = shadowOf(me).getNextStartedActivity();
        assertEquals(url, shop.getStringExtra("url"));
        // With only create() run, the last loaded address is the given one. After start() and
        // resume() the page is handed the user id through getFromAndroid.
        ActivityController<CommonWebviewActivity> opened = Robolectric.buildActivity(CommonWebviewActivity.class, shop).create();
        WebView web = opened.get().findViewById(R.id.android_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        opened.start().resume();
        assertEquals("javascript:getFromAndroid(" + user.id + ")", shadowOf(web).getLastLoadedUrl());

        CommonWebviewActivity page = opened.get();
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A one-element holder, because the lambda may only capture effectively final variables.
        Uri[][] chosen = new Uri[1][];
        choose(web, "image/*", uris -> chosen[0] = uris);
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1000, picker.requestCode);
        File photo = picture(new File(context.getCacheDir(), "photo.png"));
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, chosen(photo));
        // The picked file is returned as a FileProvider content URI under the "cache" root, which
        // is why setUp empties the provider's cache.
        assertEquals("content://com.lc.jingdiao.FileProvider/cache/photo.png", chosen[0][0].toString());
        recordsAClip(page, web, chosen);
        // With the camera refused, the chooser is answered with null instead of a picker.
        shadowOf(context).denyPermissions(Manifest.permission.CAMERA);
        choose(web, "image/*", uris -> chosen[0] = uris);
        answerPermissions(page, PackageManager.PERMISSION_DENIED, Manifest.permission.CAMERA);
        assertNull(chosen[0]);
        // This screen was opened from the profile link without flag or main, and the back key
        // finishes it.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());

        // With flag 4 and main "1", the page's back call finishes the screen and posts exactly one
        // event.
        CommonWebviewActivity tab = mall(new Intent().putExtra("flag", 4).putExtra("main", "1"));
        tab.ToAppBack("");
        assertTrue(tab.isFinishing());
        assertEquals(Arrays.asList("201:0"), events.sent());
        // With main "2", the page's login call finishes the screen, opens login and stores
        // "MathLogin" as "1".
        CommonWebviewActivity login = mall(new Intent().putExtra("flag", 4).putExtra("main", "2"));
        login.appToLogin("");
        assertTrue(login.isFinishing());
        next(login, LoginActivity.class);
        assertEquals("1", SPUtils.get(context, "MathLogin", ""));
        // Without a flag, main "2" keeps the screen open on the back key, and the unchanged event
        // list shows nothing was posted.
        CommonWebviewActivity kept = mall(new Intent().putExtra("main", "2"));
        kept.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(kept.isFinishing());
        assertEquals(Arrays.asList("201:0"), events.sent());
    }

    /** The page asks for a video: the camera opens, and the clip it records reaches the page. */
    private static void recordsAClip(Activity host, WebView web, Uri[][] chosen) {
        choose(web, "video/*", uris -> chosen[0] = uris);
        ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        // The recorded clip's URI comes back as the result's data, and the page must receive it
        // unchanged.
        Uri clip = Uri.parse("content://media/external/video/media/7");
        shadowOf(host).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(clip));
        assertEquals(clip, chosen[0][0]);
    }

    /**
     * Checks the mall tab, which asks for the camera and storage itself before it picks, and
     * answers null when they are refused.
     */
    @Test
    public void theMallTabAsksForTheCameraItselfAndAnswersItsPagesFileChooser() throws Exception {
        FragmentActivity main = host(new CommonWebviewFragment()).get();
        WebView web = main.findViewById(R.id.android_webview);
        Uri[][] chosen = new Uri[1][];
        choose(web, "image/*", uris -> chosen[0] = uris);
        // The permission answer, not the chooser call, is what starts the picker here.
        answerPermissions(main, PackageManager.PERMISSION_GRANTED, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, chosen(picture(new File(context.getCacheDir(), "photo.png"))));
        assertEquals("content://com.lc.jingdiao.FileProvider/cache/photo.png", chosen[0][0].toString());
        recordsAClip(main, web, chosen);
        choose(web, "image/*", uris -> chosen[0] = uris);
        answerPermissions(main, PackageManager.PERMISSION_DENIED, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertNull(chosen[0]);
    }

    /**
     * Checks that a post keeps at most nine pictures and that deleting one brings back the add
     * cell.
     */
    @Test
    public void aPostTakesUpToNinePicturesAndOneCanBeRemoved() throws Exception {
        DynamicActivity post = open(DynamicActivity.class, null);
        RecyclerView grid = post.findViewById(R.id.recyclerview);
        find(post, "+").performClick();
        Intent matisse = shadowOf(post).getNextStartedActivity();
        // Ten pictures are picked, one more than the grid keeps.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(picture(folder.newFile("0.png"))));
        for (int i = 1; i < 10; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(picture(folder.newFile(i + ".png")))));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(post).receiveResult(matisse, Activity.RESULT_OK, picked);
        // Only nine of the ten are kept, and no add cell is counted.
        assertEquals(9, grid.getAdapter().getItemCount());
        // Called for its layout pass, so the grid's children exist before the delete button is
        // clicked.
        find(post, "删除");
        grid.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // After one picture is deleted, eight pictures plus the add cell again make nine items.
        assertEquals(9, grid.getAdapter().getItemCount());
        assertTrue(find(post, "+") != null);
    }
}
