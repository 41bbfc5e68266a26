/*
 * Drives the news list, the article screen and the course list under Robolectric against the test
 * server, asserting on rows, the web view's loaded HTML and the collect icon. Each test starts the
 * server in start(). The paging test also swaps the list route and two stored articles' picture
 * arrays, and puts both back in its finally block. Article screens are read only after their
 * WebView has received data through article(), so icon and content checks happen after the reply
 * has arrived.
 */
package com.lc.jingdiao.activity;

import static com.lc.jingdiao.Screens.await;
import static com.lc.jingdiao.Screens.awaitToast;
import static com.lc.jingdiao.Screens.drawn;
import static com.lc.jingdiao.Screens.idle;
import static com.lc.jingdiao.Screens.next;
import static com.lc.jingdiao.Screens.open;
import static com.lc.jingdiao.Screens.pull;
import static com.lc.jingdiao.Screens.rows;
import static com.lc.jingdiao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lc.jingdiao.Events;
import com.lc.jingdiao.R;
import com.lc.jingdiao.Screens;
import com.lc.jingdiao.TestServer;
import com.lc.jingdiao.presentation.view.util.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StandInServer;

/**
 * News and courses through their screens against the stand-in server: the list, an article, collecting it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

    /**
     * Records event codes raised during a test; the collect test expects 303 among them.
     */
    @Rule
    public final Events events = new Events();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        TestServer.start();
    }

    /**
     * Opens the article screen with the id extra and polls until the WebView has been given
     * content through loadDataWithBaseURL, so the collect icon read afterwards reflects the
     * article's reply.
     */
    private static OfficiAladDetailActivity article(String id) throws InterruptedException {
        OfficiAladDetailActivity detail = open(OfficiAladDetailActivity.class, new Intent().putExtra("id", id));
        await(() -> shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        return detail;
    }

    @Test
    public void readTheNewsListAndAnArticle() throws Exception {
        OfficiAladvisoryActivity news = open(OfficiAladvisoryActivity.class, null);
        RecyclerView list = rows(news, R.id.recyclerview);
        // Six rows come back for the first page; the first row's title and its count "8" come from
        // the server's first article.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("春季钓鲫鱼的五个技巧", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("8", text(list.getChildAt(0), R.id.tv_sc_num));

        list.getChildAt(0).performClick();
        OfficiAladDetailActivity detail = next(news, OfficiAladDetailActivity.class);
        WebView web = detail.findViewById(R.id.webView);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The article's title must reach the page as an h3 heading, in HTML loaded with the
        // text/html type.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>春季钓鲫鱼的五个技巧</h3>"));
        assertEquals("text/html", shadowOf(web).getLastLoadDataWithBaseURL().mimeType);
    }

    @Test
    public void aRefusedPageEndsItsIndicatorRowsShowTheirFewPicturesAndARefreshedRowTakesNoTap() throws Exception {
        String path = "/index.php/app/consultive/consultive_list";
        StandInServer server = TestServer.start();
        Map<String, StandInServer.Route> app = server.app;
        StandInServer.Route served = app.get(path);
        // A one-element array so the route lambda can read a flag the test flips; while it is true
        // the route answers code 300 instead of the list.
        boolean[] down = {true};
        // Each request's page parameter in arrival order; a copy-on-write list so the route can
        // append while the test reads it.
        List<String> pages = new CopyOnWriteArrayList<>();
        app.put(path, req -> {
            pages.add(req.p("page"));
            return down[0] ? Collections.singletonMap("code", 300) : served.answer(req);
        });
        JsonObject one = server.store.item("news", "3");
        JsonObject two = server.store.item("news", "5");
        // Kept so the finally block can put it back on both articles.
        JsonElement none = one.get("pic_arr");
        // Locked on the store, as the finally block is, while both articles' picture arrays
        // change.
        synchronized (server.store) {
            one.add("pic_arr", pictures("pic/64b5f6.png"));
            two.add("pic_arr", pictures("pic/64b5f6.png", "pic/81c784.png"));
        }
        try {
            OfficiAladvisoryActivity news = open(OfficiAladvisoryActivity.class, null);
            ViewGroup refresh = news.findViewById(R.id.game_tw);
            View header = refresh.getChildAt(1);
            View footer = refresh.getChildAt(2);
            // The opening load was refused, so this waits for its loading dialog to close before
            // pulling.
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
            // a refused refresh ends its spinner; a load-more after the refused first page asks for it
            pull(refresh, 1);
            await(() -> header.getVisibility() == View.GONE);
            down[0] = false;
            pull(refresh, -1);
            await(() -> footer.getVisibility() == View.GONE);
            RecyclerView list = rows(news, R.id.recyclerview);
            assertEquals(6, list.getAdapter().getItemCount());
            // a refused load-more gives its page back
            Screens.loadMoreDownThenBack(list, 5, refresh, down);
            // The opening load, the refused refresh and the first load-more all ask page 1, since
            // no page has arrived yet; then the refused load-more asks 2, and its repeat asks 2
            // again rather than 3.
            assertEquals(Arrays.asList("1", "1", "1", "2", "2"), pages);
            // a row shows only the pictures its article has, in a view bound to one row after another
            int[][] shown = {{2, View.GONE, View.GONE}, {4, View.VISIBLE, View.GONE}, {0, View.VISIBLE, View.VISIBLE}};
            // One holder of row 0's view type is rebound to each position in turn, so what each
            // position shows comes from its own binding, not from a fresh layout.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
            for (int[] row : shown) {
                list.getAdapter().bindViewHolder(holder, row[0]);
                assertEquals(row[1], holder.itemView.findViewById(R.id.iv_pic_two).getVisibility());
                assertEquals(row[2], holder.itemView.findViewById(R.id.iv_pic_three).getVisibility());
            }
            // a row tapped while the refreshed list waits for its reply opens nothing
            list.scrollToPosition(0);
            idle();
            pull(refresh, 1);
            // Tapped before the refresh reply arrives; the checks below see that nothing was
            // started and that the six rows return.
            list.getChildAt(0).performClick();
            await(() -> header.getVisibility() == View.GONE);
            assertNull(shadowOf(news).getNextStartedActivity());
            assertEquals(6, list.getAdapter().getItemCount());
        } finally {
            app.put(path, served);
            synchronized (server.store) {
                // Restores the saved value; the second article gets a deep copy so the two do not
                // share one JSON element.
                one.add("pic_arr", none);
                two.add("pic_arr", none.deepCopy());
            }
        }
    }

    /**
     * Builds a JSON array of the given picture paths in order; no names gives an empty array.
     */
    private static JsonArray pictures(String... names) {
        JsonArray array = new JsonArray();
        for (String name : names) {
            array.add(name);
        }
        return array;
    }

    @Test
    public void collectAnArticleAfterLoggingIn() throws Exception {
        SPUtils.put(context, "phone", "");
        OfficiAladDetailActivity detail = article("2");
        // Before logIn, a collect tap opens LoginActivity rather than collecting.
        detail.findViewById(R.id.iv_collect).performClick();
        next(detail, LoginActivity.class);

        // After logging in, a fresh article screen starts grey; the tap collects it, shows 收藏成功,
        // turns blue and records event 303.
        TestServer.logIn();
        detail = article("2");
        assertEquals(R.mipmap.icon_hui_collect, drawn(detail, R.id.iv_collect));
        detail.findViewById(R.id.iv_collect).performClick();
        awaitToast("收藏成功");
        assertEquals(R.mipmap.icon_blue_collect, drawn(detail, R.id.iv_collect));
        assertTrue(events.codes().contains(303));

        // Reopened, the article reads as collected from the server; a second tap cancels with
        // 取消收藏, and a further fresh screen confirms the grey state holds.
        detail = article("2");
        assertEquals(R.mipmap.icon_blue_collect, drawn(detail, R.id.iv_collect));
        detail.findViewById(R.id.iv_collect).performClick();
        awaitToast("取消收藏");
        assertEquals(R.mipmap.icon_hui_collect, drawn(detail, R.id.iv_collect));
        assertEquals(R.mipmap.icon_hui_collect, drawn(article("2"), R.id.iv_collect));
    }

    @Test
    public void browseTheCourses() throws Exception {
        OfficialCourseActivity courses = open(OfficialCourseActivity.class, null);
        // Four courses are listed under the 官方教程 title bar.
        assertEquals(4, rows(courses, R.id.recyclerview).getAdapter().getItemCount());
        assertEquals("官方教程", text(courses, R.id.title_bar_txt_title));
    }
}
