/*
 * Drives the search screen under Robolectric. A submitted keyword fills the all-results fragment's
 * three lists and the venue, shop and news tabs, and the tests compare their row counts as one
 * string from counts(). Each test gets a fresh server and SearchActivity from open(). search()
 * submits a keyword, awaitCounts() polls until the lists settle, and the pull helpers drive paging
 * through each list's refresh layout. The failure test wraps three tab routes to record the pages
 * they are asked for, and restores them in its finally block.
 */
package com.lc.jingdiao.activity;

import static com.lc.jingdiao.Screens.await;
import static com.lc.jingdiao.Screens.fragment;
import static com.lc.jingdiao.Screens.idle;
import static com.lc.jingdiao.Screens.opens;
import static com.lc.jingdiao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lc.jingdiao.R;
import com.lc.jingdiao.Screens;
import com.lc.jingdiao.TestServer;
import com.lc.jingdiao.fragment.SearchAllActivity;
import com.lc.jingdiao.fragment.SearchFishingFragment;
import com.lc.jingdiao.fragment.SearchInformaFragment;
import com.lc.jingdiao.fragment.SearchPlaceFishFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;

/**
 * Searching venues, shops and news by keyword through the search screen and its four tabs, against the stand-in
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    /**
     * Rebuilt in open() before each test; every helper reads its views from this screen.
     */
    private SearchActivity search;

    @Before
    public void open() {
        TestServer.start();
        // setup() takes the activity through create, start and resume, so its fragments exist
        // before any search.
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private void search(String keyword) {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
        // Idles after the tap; callers then poll for results with awaitCounts.
        idle();
    }

    /**
     * Finds the fragment of that type in the search screen and returns its root view.
     */
    private View page(Class<? extends Fragment> type) {
        return fragment(search, type).getView();
    }

    private RecyclerView list(Class<? extends Fragment> type, int id) {
        return page(type).findViewById(id);
    }

    /** The rows of each list: all's venues, shops and news, then the venue, shop and news tabs. */
    private String counts() {
        RecyclerView[] lists = {list(SearchAllActivity.class, R.id.recyclerview), list(SearchAllActivity.class, R.id.rl_fishing),
                list(SearchAllActivity.class, R.id.rl_information), list(SearchPlaceFishFragment.class, R.id.recyclerview),
                list(SearchFishingFragment.class, R.id.recyclerview), list(SearchInformaFragment.class, R.id.recyclerview)};
        int[] counts = new int[lists.length];
        for (int i = 0; i < lists.length; i++) {
            // An absent adapter or a hidden list counts as zero, so a section hidden for having no
            // results reads 0, as in "[1, 1, 0, 1, 1, 0]".
            RecyclerView.Adapter adapter = lists[i].getAdapter();
            counts[i] = adapter == null || lists[i].getVisibility() != View.VISIBLE ? 0 : adapter.getItemCount();
        }
        // Compared as text, e.g. "[6, 1, 5, 6, 1, 5]" for 6 venues, 1 shop and 5 articles, both on
        // the all page and in the tabs.
        return Arrays.toString(counts);
    }

    private void awaitCounts(String expected) throws InterruptedException {
        // Polls until every list's count matches the expected string.
        await(() -> expected.equals(counts()));
    }

    /** Taps the list's first row and checks the screen it opens and the id it gives. */
    private void open(RecyclerView list, Class<?> screen, String id) {
        opens(search, list.getChildAt(0), screen, id);
    }

    @Test
    public void findVenuesShopsAndNewsByKeyword() throws Exception {
        search("钓");
        // The same results appear twice: once in the all page's three lists, once in the three
        // tabs.
        awaitCounts("[6, 1, 5, 6, 1, 5]");
        assertEquals("海淀钓友之家", text(list(SearchAllActivity.class, R.id.rl_fishing).getChildAt(0), R.id.tv_title));
        assertEquals("黑坑钓鱼的基本规则", text(list(SearchInformaFragment.class, R.id.recyclerview).getChildAt(1), R.id.tv_title));

        // The first row of each of the six lists must open the right detail screen with the right
        // id.
        open(list(SearchAllActivity.class, R.id.recyclerview), FishingDetailActivity.class, "1");
        open(list(SearchAllActivity.class, R.id.rl_fishing), FishingShopDetailActivity.class, "2");
        open(list(SearchAllActivity.class, R.id.rl_information), OfficiAladDetailActivity.class, "1");
        open(list(SearchPlaceFishFragment.class, R.id.recyclerview), FishingDetailActivity.class, "1");
        open(list(SearchFishingFragment.class, R.id.recyclerview), FishingShopDetailActivity.class, "2");
        open(list(SearchInformaFragment.class, R.id.recyclerview), OfficiAladDetailActivity.class, "1");
    }

    @Test
    public void aSecondKeywordReplacesTheResults() throws Exception {
        search("钓");
        awaitCounts("[6, 1, 5, 6, 1, 5]");
        search("朝阳");
        // The second keyword replaces the earlier counts rather than adding to them; with no news,
        // the all page also hides its news heading.
        awaitCounts("[1, 1, 0, 1, 1, 0]");
        assertEquals("朝阳鲤鱼湾钓场", text(list(SearchPlaceFishFragment.class, R.id.recyclerview).getChildAt(0), R.id.tv_title));
        assertEquals("朝阳老王渔具店", text(list(SearchAllActivity.class, R.id.rl_fishing).getChildAt(0), R.id.tv_title));
        assertEquals(View.GONE, page(SearchAllActivity.class).findViewById(R.id.tv_zixun).getVisibility());
    }

    /** Scrolls the list to its top (1) or end (-1) and pulls its refresh layout that way; the indicator. */
    private static View pull(RecyclerView list, int direction) {
        // With no adapter yet there is nothing to scroll, so only the pull happens.
        if (list.getAdapter() != null) {
            // Top for a refresh, last position for a load-more, so the refresh layout takes a pull
            // in that direction.
            list.scrollToPosition(direction > 0 ? 0 : list.getAdapter().getItemCount() - 1);
            idle();
        }
        // The refresh layout's child 1 is the header indicator and child 2 the footer, chosen by
        // the direction.
        View indicator = ((ViewGroup) list.getParent()).getChildAt(direction > 0 ? 1 : 2);
        // The indicator must be hidden before and shown after, showing that the pull started a
        // load.
        assertFalse(indicator.isShown());
        Screens.pull((View) list.getParent(), direction);
        assertTrue(indicator.isShown());
        return indicator;
    }

    private static void pullAndWait(RecyclerView list, int direction) throws InterruptedException {
        View indicator = pull(list, direction);
        // Returns once the indicator hides, meaning that load has finished.
        await(() -> !indicator.isShown());
    }

    @Test
    public void aFailedPageEndsItsSpinnerAndIsAskedForAgainATapOnAClearedRowDoesNothing() throws Exception {
        List<Class<? extends Fragment>> tabs = Arrays.asList(SearchPlaceFishFragment.class, SearchFishingFragment.class, SearchInformaFragment.class);
        String[] paths = {"/index.php/app/index/select_diaochang", "/index.php/app/index/select_yujudian", "/index.php/app/index/select_zixun"};
        StandInServer server = TestServer.start();
        // One list per tab, filled by the wrapper routes in the order each tab asks.
        List<List<String>> pages = new ArrayList<>();
        // The original routes, saved so the finally block can reinstall them.
        StandInServer.Route[] routes = new StandInServer.Route[3];
        try {
            for (int i = 0; i < 3; i++) {
                List<String> asked = new ArrayList<>();
                pages.add(asked);
                StandInServer.Route route = routes[i] = server.app.get(paths[i]);
                // Records the page parameter, then answers as the original route does.
                server.app.put(paths[i], req -> {
                    asked.add(req.p("page"));
                    return route.answer(req);
                });
            }
            // each tab's first page fails; a load-more then lists the rows
            Runnable[] down = {TestServer.fail(paths[0]), TestServer.fail(paths[1]), TestServer.fail(paths[2])};
            ShadowToast.reset();
            search("钓");
            // One toast per failed tab.
            await(() -> ShadowToast.shownToastCount() == 3);
            for (Runnable up : down) {
                up.run();
            }
            for (int i = 0; i < 3; i++) {
                RecyclerView list = list(tabs.get(i), R.id.recyclerview);
                pullAndWait(list, -1);
                Runnable up = TestServer.fail(paths[i]);
                pullAndWait(list, -1);
                up.run();
                pullAndWait(list, -1);
                // Page 1 from the load-more after the failed first page, then page 2 from the
                // load-more after the failed one: a failed page is asked for again, not skipped.
                assertEquals(Arrays.asList("1", "2"), pages.get(i));
                // a refresh clears the list: a tap on the old row does nothing
                View header = pull(list, 1);
                // Tapped while the refresh is pending, the cleared list's old row must start
                // nothing.
                list.getChildAt(0).performClick();
                assertNull(shadowOf(search).getNextStartedActivity());
                await(() -> !header.isShown());
                // A failed refresh and then a working one, each waited out, leave the tab full
                // again.
                up = TestServer.fail(paths[i]);
                pullAndWait(list, 1);
                up.run();
                pullAndWait(list, 1);
            }
            awaitCounts("[6, 1, 5, 6, 1, 5]");
            // so does a new keyword
            ((EditText) search.findViewById(R.id.et_search)).setText("朝阳");
            // No idle here, so the taps below land while the new keyword's replies are pending.
            search.findViewById(R.id.tv_search).performClick();
            for (Class<? extends Fragment> tab : tabs) {
                list(tab, R.id.recyclerview).getChildAt(0).performClick();
            }
            // None of the three taps started a screen.
            assertNull(shadowOf(search).getNextStartedActivity());
            awaitCounts("[1, 1, 0, 1, 1, 0]");
        } finally {
            for (int i = 0; i < 3; i++) {
                server.app.put(paths[i], routes[i]);
            }
        }
    }

    @Test
    public void nothingFoundShowsTheEmptyState() throws Exception {
        // A keyword that matches nothing.
        search("没有这个");
        for (Class<? extends Fragment> type : Arrays.asList(SearchAllActivity.class, SearchPlaceFishFragment.class,
                SearchFishingFragment.class, SearchInformaFragment.class)) {
            await(() -> page(type).findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        }
        // The all page hides its scroll content and the news tab hides its refresh layout, leaving
        // only the empty state.
        assertEquals(View.GONE, page(SearchAllActivity.class).findViewById(R.id.nestedScrollView).getVisibility());
        assertEquals(View.GONE, page(SearchInformaFragment.class).findViewById(R.id.game_tw).getVisibility());
    }

    @Test
    public void aSearchLeftBeforeItsResultsArriveIgnoresThem() throws Exception {
        // A second search screen submits a search and is destroyed inside the runnable; the four
        // paths given to TestServer.answerAfter are the ones its search asks, so their replies
        // come for a screen that is already gone.
        TestServer.answerAfter(() -> {
            ActivityController<SearchActivity> leaving = Robolectric.buildActivity(SearchActivity.class).setup();
            ((EditText) leaving.get().findViewById(R.id.et_search)).setText("钓");
            leaving.get().findViewById(R.id.tv_search).performClick();
            leaving.pause().stop().destroy();
        }, "/index.php/app/index/select_all", "/index.php/app/index/select_diaochang",
                "/index.php/app/index/select_yujudian", "/index.php/app/index/select_zixun");
    }
}
