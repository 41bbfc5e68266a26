package com.lc.jingdiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.jingdiao.R;
import com.lc.jingdiao.TestServer;
import com.lc.jingdiao.presentation.presenter.FakeView;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.eventbus.Event;
import com.lc.jingdiao.utils.eventbus.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * News and courses through their screens against the stand-in server: the list, an article, collecting it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(Event event) {
        events.add(event.getCode());
    }

    @Before
    public void listen() {
        TestServer.start();
        EventBusUtils.register(this);
    }

    @After
    public void stopListening() {
        EventBusUtils.unregister(this);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static RecyclerView rows(Activity activity, int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static OfficiAladDetailActivity article(String id) throws InterruptedException {
        OfficiAladDetailActivity detail = Robolectric.buildActivity(OfficiAladDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        await(() -> shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        return detail;
    }

    private static int collectIcon(Activity detail) {
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void readTheNewsListAndAnArticle() throws Exception {
        OfficiAladvisoryActivity news = Robolectric.buildActivity(OfficiAladvisoryActivity.class).setup().get();
        RecyclerView list = rows(news, R.id.recyclerview);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("春季钓鲫鱼的五个技巧", text(list, 0, R.id.tv_title));
        assertEquals("8", text(list, 0, R.id.tv_sc_num));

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

        String phone = TestServer.newPhone();
        SPUtils.put(context, "phone", phone);
        SPUtils.put(context, "token", FakeView.register(phone, "abc123").getToken());
        detail = article("2");
        assertEquals(R.mipmap.icon_hui_collect, collectIcon(detail));
        detail.findViewById(R.id.iv_collect).performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.icon_blue_collect, collectIcon(detail));
        assertTrue(events.contains(303));

        detail = article("2");
        assertEquals(R.mipmap.icon_blue_collect, collectIcon(detail));
        detail.findViewById(R.id.iv_collect).performClick();
        await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.icon_hui_collect, collectIcon(detail));
        assertEquals(R.mipmap.icon_hui_collect, collectIcon(article("2")));
    }

    @Test
    public void browseTheCourses() throws Exception {
        OfficialCourseActivity courses = Robolectric.buildActivity(OfficialCourseActivity.class).setup().get();
        assertEquals(4, rows(courses, R.id.recyclerview).getAdapter().getItemCount());
        assertEquals("官方教程", ((TextView) courses.findViewById(R.id.title_bar_txt_title)).getText().toString());
    }
}
