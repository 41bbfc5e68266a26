package com.lc.jingdiao.activity;

import static com.lc.jingdiao.Screens.await;
import static com.lc.jingdiao.Screens.awaitToast;
import static com.lc.jingdiao.Screens.drawn;
import static com.lc.jingdiao.Screens.next;
import static com.lc.jingdiao.Screens.open;
import static com.lc.jingdiao.Screens.rows;
import static com.lc.jingdiao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.lc.jingdiao.Events;
import com.lc.jingdiao.R;
import com.lc.jingdiao.TestServer;
import com.lc.jingdiao.presentation.view.util.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * News and courses through their screens against the stand-in server: the list, an article, collecting it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

    @Rule
    public final Events events = new Events();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        TestServer.start();
    }

    private static OfficiAladDetailActivity article(String id) throws InterruptedException {
        OfficiAladDetailActivity detail = open(OfficiAladDetailActivity.class, new Intent().putExtra("id", id));
        await(() -> shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        return detail;
    }

    @Test
    public void readTheNewsListAndAnArticle() throws Exception {
        OfficiAladvisoryActivity news = open(OfficiAladvisoryActivity.class, null);
        RecyclerView list = rows(news, R.id.recyclerview);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("春季钓鲫鱼的五个技巧", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("8", text(list.getChildAt(0), R.id.tv_sc_num));

        list.getChildAt(0).performClick();
        OfficiAladDetailActivity detail = next(news, OfficiAladDetailActivity.class);
        WebView web = detail.findViewById(R.id.webView);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>春季钓鲫鱼的五个技巧</h3>"));
        assertEquals("text/html", shadowOf(web).getLastLoadDataWithBaseURL().mimeType);
    }

    @Test
    public void collectAnArticleAfterLoggingIn() throws Exception {
        SPUtils.put(context, "phone", "");
        OfficiAladDetailActivity detail = article("2");
        detail.findViewById(R.id.iv_collect).performClick();
        next(detail, LoginActivity.class);

        TestServer.logIn();
        detail = article("2");
        assertEquals(R.mipmap.icon_hui_collect, drawn(detail, R.id.iv_collect));
        detail.findViewById(R.id.iv_collect).performClick();
        awaitToast("收藏成功");
        assertEquals(R.mipmap.icon_blue_collect, drawn(detail, R.id.iv_collect));
        assertTrue(events.codes().contains(303));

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
        assertEquals(4, rows(courses, R.id.recyclerview).getAdapter().getItemCount());
        assertEquals("官方教程", text(courses, R.id.title_bar_txt_title));
    }
}
