/*
 * Drives the competition list, the detail screen and the user's sign-up and collected lists under
 * Robolectric, against TestServer's match routes. Each test opens a screen, taps or pulls it, and
 * waits with await until the shown text changes. The paging tests share one helper.
 * TestServer.recordPages wraps a route so that every page number it answers is added to a list.
 * refuse then puts a refusing route over it and returns a Runnable that puts the recording route
 * back, so refused requests never reach the list. Each test undoes its route changes in finally
 * blocks.
 */
package com.lc.jingdiao.activity;

import static com.lc.jingdiao.Screens.await;
import static com.lc.jingdiao.Screens.drawn;
import static com.lc.jingdiao.Screens.host;
import static com.lc.jingdiao.Screens.layOut;
import static com.lc.jingdiao.Screens.open;
import static com.lc.jingdiao.Screens.opens;
import static com.lc.jingdiao.Screens.pull;
import static com.lc.jingdiao.Screens.shown;
import static com.lc.jingdiao.Screens.started;
import static com.lc.jingdiao.Screens.tap;
import static com.lc.jingdiao.Screens.toast;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lc.jingdiao.Events;
import com.lc.jingdiao.R;
import com.lc.jingdiao.TestServer;
import com.lc.jingdiao.bean.MathCollectListBean;
import com.lc.jingdiao.entity.MathCollectListEntity;
import com.lc.jingdiao.fragment.AllEventSignUpFragment;
import com.lc.jingdiao.fragment.CompetitionFragment;
import com.lc.jingdiao.fragment.OnGoingEventFragment;
import com.lc.jingdiao.presentation.presenter.FakeView;
import com.lc.jingdiao.presentation.presenter.MathCollectPresenter;
import com.lc.jingdiao.presentation.rule.MathCollectRule;
import com.lc.jingdiao.presentation.view.util.InjectUtil;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.EncodeUtil;
import com.lc.jingdiao.utils.eventbus.Event;
import com.lc.jingdiao.utils.eventbus.EventBusUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.StandInServer;
import server.Store;

/**
 * The competition screens against the stand-in server's match API.
 */
@RunWith(RobolectricTestRunner.class)
public class CompetitionScreensTest {

    /**
     * Records event codes during each test; the collect test expects 301 as the first code.
     */
    @Rule
    public final Events events = new Events();

    /**
     * Application context that SPUtils and InjectUtil need outside any screen.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        TestServer.start();
    }

    /**
     * Waits for either a filled sign-up button or a toast. An unknown id, such as "99", gets only
     * the server's refusal toast and never fills the button, so waiting on the text alone would
     * time out.
     */
    private static CompetitionDetailActivity detail(String id) throws InterruptedException {
        CompetitionDetailActivity detail = open(CompetitionDetailActivity.class, new Intent().putExtra("id", id));
        TextView signUp = detail.findViewById(R.id.tv_sign_up);
        await(() -> signUp.length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return detail;
    }

    /** Pulls the list up at its bottom, then waits for the next page. */
    private static void loadMore(ViewGroup list) throws InterruptedException {
        pull(list, -1);
        // Child 2 of the pull layout is taken as the load-more footer, and child 1 as the refresh
        // header.
        View footer = list.getChildAt(2);
        // Checking that the footer shows first proves the pull started a load. Waiting for it to
        // hide then means the reply, answered or refused, has been handled.
        assertTrue(footer.isShown());
        await(() -> !footer.isShown());
    }

    /**
     * The paged list in the host, the server refusing its path until refused runs: a refused refresh or
     * load-more ends its indicator, a load-more after a refused first page shows page 1, a refresh empties
     * the rows at once and a refused load-more gives its page back (pages: the pages answered).
     */
    private static void pagesSurviveARefusedPage(FragmentActivity host, int rowsId, String path, Runnable refused,
                                                 List<String> pages) throws InterruptedException {
        ViewGroup list = host.findViewById(R.id.game_tw);
        View header = list.getChildAt(1);
        // The first refresh meets the refused route. The finally block restores the route even if
        // the indicator assertions fail, so later steps and tests get real pages.
        try {
            pull(list, 1);
            assertTrue(header.isShown());
            await(() -> !header.isShown());
        } finally {
            refused.run();
        }
        // The first answered request is this load-more, after a refused first page, so it must ask
        // for page 1. That gives the first "1" in pages.
        loadMore(list);
        assertTrue(shown(host).contains("春季钓鱼公开赛"));

        RecyclerView rows = host.findViewById(rowsId);
        // After a layOut, a refresh must have emptied the rows before its reply lands. The reply
        // for page 1 adds the second "1".
        pull(list, 1);
        layOut(host);
        assertEquals(0, rows.getChildCount());
        await(() -> !header.isShown() && shown(host).contains("春季钓鱼公开赛"));

        // Only this load-more is refused; it asks for page 2 and is not recorded.
        Runnable restore = refuse(path);
        try {
            loadMore(list);
        } finally {
            restore.run();
        }
        layOut(host);
        // Had the refused load-more kept its page, this request would ask for page 3 and pages
        // would end in "3". Recording "2" proves the page was given back.
        loadMore(list);
        assertEquals(asList("1", "1", "2"), pages);
    }

    /** Makes the server refuse the match API path (success 0) until the returned restore runs. */
    private static Runnable refuse(String path) {
        Map<String, StandInServer.Route> routes = TestServer.start().match;
        // Map.put returns the route it replaces, which the restore Runnable puts back under the
        // same path.
        StandInServer.Route route = routes.put(path, req -> Collections.singletonMap("success", 0));
        return () -> routes.put(path, route);
    }

    @Test
    public void competitionsSurviveARefusedPage() throws Exception {
        String path = "/app_sercet/activity/match_list.php";
        List<String> pages = new ArrayList<>();
        // Recording wraps the route before refuse replaces it. Restoring the refusal therefore
        // brings back the recording route.
        Runnable recorded = TestServer.recordPages(path, pages);
        try {
            Runnable refused = refuse(path);
            pagesSurviveARefusedPage(host(new CompetitionFragment()).get(), R.id.rv_compettition, path, refused, pages);
        } finally {
            // Runs last, after the refusal is already undone, and takes the recording off the
            // path.
            recorded.run();
        }
    }

    @Test
    public void mySignUpsSurviveARefusedPage() throws Exception {
        // Gives the logged-in user a sign-up under key "1", so both tabs have a row to page
        // through.
        TestServer.logIn().signups.put("1", "1");
        String path = "/app_sercet/activity/match_bmlist.php";
        // Both tabs query the same path. Each pass records into a fresh list and sets its own
        // refusal, so the second tab's pages start from an empty list.
        for (Fragment tab : new Fragment[]{new AllEventSignUpFragment(), new OnGoingEventFragment()}) {
            List<String> pages = new ArrayList<>();
            Runnable recorded = TestServer.recordPages(path, pages);
            try {
                Runnable refused = refuse(path);
                // Toasts are cleared before hosting the tab, whose first load meets the refused
                // route. toast() is then called before paging starts.
                ShadowToast.reset();
                FragmentActivity host = host(tab).get();
                toast();
                pagesSurviveARefusedPage(host, R.id.recyclerview, path, refused, pages);
            } finally {
                recorded.run();
            }
        }
    }

    @Test
    public void competitionsOfACityAndAClassStartAgainFromPage1() throws Exception {
        SPUtils.put(context, "city", "北京市");
        FragmentActivity host = host(new CompetitionFragment()).get();
        // Event 205 reloads the list for the located city taken from SPUtils. shown(host) is
        // matched as "|"-joined screen text.
        EventBusUtils.sendEvent(new Event(205));
        await(() -> shown(host).contains("赛事|北京市|全部|一类赛|春季钓鱼公开赛||北京市|"));
        assertTrue(shown(host).contains("入段赛|北京入段赛（第二期）|"));
        assertFalse(shown(host).contains("上海"));
        assertTrue(shown(host).contains("报名截止"));

        ViewGroup list = host.findViewById(R.id.game_tw);
        // A load-more before each filter change moves the list past page 1. The filtered list must
        // still start again from page 1.
        loadMore(list);
        tap(host, R.id.ll_scope);
        ListView classes = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Picks item 1 of the class popup. After that, only 一类赛 rows may remain, so 入段赛
        // disappears.
        classes.performItemClick(null, 1, 1);
        await(() -> shown(host).contains("|一类赛|春季钓鱼公开赛||北京市|"));
        assertFalse(shown(host).contains("入段赛"));

        loadMore(list);
        tap(host, R.id.ll_right_city);
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(SelectLocationActivity.class.getName(), picker.getComponent().getClassName());
        // Answers the city picker's request 1002 with 上海市 and its cityId, as the picker would.
        shadowOf(host).receiveResult(picker, 1002, new Intent().putExtra("city", "上海市").putExtra("cityId", "310100"));
        await(() -> shown(host).contains("一类赛|上海一类赛||上海市|"));
        assertFalse(shown(host).contains("春季钓鱼公开赛"));

        // A row opens its detail
        RecyclerView rows = host.findViewById(R.id.rv_compettition);
        // The first row is now 上海一类赛; its tap must start the detail screen with id "6".
        opens(host, rows.getChildAt(0), CompetitionDetailActivity.class, "6");

        // The located city again (event 205) after a load-more
        loadMore(list);
        EventBusUtils.sendEvent(new Event(205));
        await(() -> shown(host).contains("|一类赛|春季钓鱼公开赛||北京市|"));
    }

    @Test
    public void detailShowsTheCompetitionOrTheServersRefusal() throws Exception {
        // Competition 3 has not opened sign-up yet, so the button reads 报名未开始.
        CompetitionDetailActivity detail = detail("3");
        String text = shown(detail);
        assertTrue(text, text.contains("海淀二类赛|二类赛|北京市|地点：北京市海淀区稻香湖垂钓园|报名时间："));
        assertTrue(text, text.contains("赛事介绍|二类赛，两天四场，报名即将开始。|报名未开始|"));

        // Signing up and collecting need the user: a guest is sent to log in first
        tap(detail, R.id.tv_sign_up);
        started(detail, LoginActivity.class);
        tap(detail, R.id.iv_collect);
        started(detail, LoginActivity.class);

        // Clears earlier toasts so the next assertion sees only the refusal for the unknown id
        // "99".
        ShadowToast.reset();
        detail("99");
        assertEquals("赛事不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpThenItShowsInMySignUps() throws Exception {
        TestServer.logIn();
        CompetitionDetailActivity detail = detail("1");
        TextView signUp = detail.findViewById(R.id.tv_sign_up);
        assertEquals("立即报名", signUp.getText().toString());
        tap(detail, R.id.tv_sign_up);
        await(() -> "已报名".contentEquals(signUp.getText()));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // A second tap after signing up gets the server's refusal, 您已报名该赛事, as a toast.
        tap(detail, R.id.tv_sign_up);
        assertEquals("您已报名该赛事", toast());

        EventstoSignUpActivity mine = open(EventstoSignUpActivity.class, null);
        await(() -> shown(mine).contains("春季钓鱼公开赛|北京市朝阳区鲤鱼湾钓场|"));
        // A row opens the competition's detail
        RecyclerView all = mine.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        opens(mine, all.getChildAt(0), CompetitionDetailActivity.class, "1");

        ViewPager pager = mine.findViewById(R.id.viewpager);
        // Expected first text of each tab: two tabs list the new sign-up and the third shows its
        // empty message.
        String[] rows = {"春季钓鱼公开赛", "春季钓鱼公开赛", "暂无报名"};
        for (int i = 0; i < rows.length; i++) {
            pager.setCurrentItem(i);
            String row = rows[i];
            Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            // Waits until the activity has drawn text and the selected tab's view starts with its
            // expected row.
            await(() -> shown(mine).length() > 0 && shown(tab.getView()).startsWith(row));
        }
    }

    @Test
    public void collectThenItIsAmongTheCollectedCompetitions() throws Exception {
        Store.User user = TestServer.logIn();
        CompetitionDetailActivity detail = detail("6");
        tap(detail, R.id.iv_collect);
        assertEquals("收藏成功", toast());
        // The collect icon turns blue after collecting and grey after cancelling (see the
        // assertion on R.mipmap.icon_hui_collect).
        assertEquals(R.mipmap.icon_blue_collect, drawn(detail, R.id.iv_collect));
        assertEquals(301, (int) events.codes().get(0));

        // Builds the page-1 query for the user's collected competitions. It is sent as Gson JSON
        // encoded by EncodeUtil, as the app's presenters expect.
        MathCollectListEntity mine = new MathCollectListEntity();
        mine.setPage("1");
        mine.setApp_uid(user.id);
        mine.setZt("1");
        FakeView view = new FakeView();
        MathCollectPresenter collected = new MathCollectPresenter(InjectUtil.provideMathCollectList(context));
        // view.next("onSuccess") takes the argument of the next onSuccess call that the presenter
        // made on the FakeView.
        collected.attachView(view.of(MathCollectRule.V.class));
        collected.getMathCollect(EncodeUtil.encode(new Gson().toJson(mine)));
        assertEquals("上海一类赛", ((MathCollectListBean) view.next("onSuccess")).getList().get(0).getTitle());

        // Tapped again, the collection is taken back
        tap(detail, R.id.iv_collect);
        assertEquals("已取消收藏", toast());
        assertEquals(R.mipmap.icon_hui_collect, drawn(detail, R.id.iv_collect));
        // Running the same query again after cancelling must return an empty list.
        collected.getMathCollect(EncodeUtil.encode(new Gson().toJson(mine)));
        assertTrue(((MathCollectListBean) view.next("onSuccess")).getList().isEmpty());
    }
}
