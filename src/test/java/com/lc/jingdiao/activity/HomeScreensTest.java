package com.lc.jingdiao.activity;

import static com.lc.jingdiao.activity.NewsScreensTest.rows;
import static com.lc.jingdiao.activity.NewsScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lc.jingdiao.R;
import com.lc.jingdiao.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app shell and the home tab through their screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Before
    public void server() {
        TestServer.start();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void systemMessagesListAndOpenTheirDetail() throws Exception {
        MessageActivity messages = Robolectric.setupActivity(MessageActivity.class);
        RecyclerView list = rows(messages, R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("欢迎加入竞钓天下", text(list, 0, R.id.tv_title));
        list.getChildAt(1).performClick();
        MessageDeatailsActivity detail = next(messages, MessageDeatailsActivity.class);
        assertEquals("每日签到送积分", shown(detail, R.id.tv_title));
        assertEquals("在个人中心每日签到可得5积分，积分用于会员升级。", shown(detail, R.id.tv_cont));
    }
}
