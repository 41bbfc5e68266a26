package com.lc.jingdiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lc.jingdiao.R;
import com.lc.jingdiao.TestServer;
import com.lc.jingdiao.bean.LoginBean;
import com.lc.jingdiao.bean.MathCollectListBean;
import com.lc.jingdiao.entity.MathCollectListEntity;
import com.lc.jingdiao.fragment.CompetitionFragment;
import com.lc.jingdiao.presentation.presenter.FakeView;
import com.lc.jingdiao.presentation.presenter.MathCollectPresenter;
import com.lc.jingdiao.presentation.rule.MathCollectRule;
import com.lc.jingdiao.presentation.view.util.InjectUtil;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.EncodeUtil;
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
 * The competition jobs through their screens against the stand-in server's match API.
 */
@RunWith(RobolectricTestRunner.class)
public class CompetitionScreensTest {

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

    /** The texts of the views shown, joined by "|". */
    static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The texts that the activity shows, laid out on a tall screen. */
    static String shown(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 4000);
        return shown(view);
    }

    private static void tap(Activity activity, int id) {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CompetitionDetailActivity detail(String id) throws InterruptedException {
        CompetitionDetailActivity detail = Robolectric.buildActivity(CompetitionDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        TextView signUp = detail.findViewById(R.id.tv_sign_up);
        await(() -> signUp.length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return detail;
    }

    private LoginBean signIn() throws InterruptedException {
        String phone = TestServer.newPhone();
        LoginBean user = FakeView.register(phone, "abc123");
        SPUtils.put(context, "phone", phone);
        SPUtils.put(context, "token", user.getToken());
        SPUtils.put(context, "uid", user.getData().getId());
        return user;
    }

    /** Pulls the list up at its bottom, then waits for the next page. */
    private static void loadMore(ViewGroup list) throws InterruptedException {
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 1000}, {MotionEvent.ACTION_MOVE, 800}, {MotionEvent.ACTION_UP, 700}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 300, step[1], 0));
        }
        View footer = list.getChildAt(2);
        assertTrue(footer.isShown());
        await(() -> !footer.isShown());
    }

    @Test
    public void competitionsOfACityAndAClassStartAgainFromPage1() throws Exception {
        SPUtils.put(context, "city", "北京市");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CompetitionFragment fragment = new CompetitionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        EventBusUtils.sendEvent(new Event(205));
        await(() -> shown(host).contains("赛事|北京市|全部|一类赛|春季钓鱼公开赛||北京市|"));
        assertTrue(shown(host).contains("入段赛|北京入段赛（第二期）|"));
        assertFalse(shown(host).contains("上海"));
        assertTrue(shown(host).contains("报名截止"));

        ViewGroup list = host.findViewById(R.id.game_tw);
        loadMore(list);
        tap(host, R.id.ll_scope);
        ListView classes = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        classes.performItemClick(null, 1, 1);
        await(() -> shown(host).contains("|一类赛|春季钓鱼公开赛||北京市|"));
        assertFalse(shown(host).contains("入段赛"));

        loadMore(list);
        tap(host, R.id.ll_right_city);
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(SelectLocationActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(host).receiveResult(picker, 1002, new Intent().putExtra("city", "上海市").putExtra("cityId", "310100"));
        await(() -> shown(host).contains("一类赛|上海一类赛||上海市|"));
        assertFalse(shown(host).contains("春季钓鱼公开赛"));

        // A row opens its detail
        RecyclerView rows = host.findViewById(R.id.rv_compettition);
        rows.getChildAt(0).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(CompetitionDetailActivity.class.getName() + " 6", opened.getComponent().getClassName() + " " + opened.getStringExtra("id"));
    }

    @Test
    public void detailShowsTheCompetitionOrTheServersRefusal() throws Exception {
        CompetitionDetailActivity detail = detail("3");
        String text = shown(detail);
        assertTrue(text, text.contains("海淀二类赛|二类赛|北京市|地点：北京市海淀区稻香湖垂钓园|报名时间："));
        assertTrue(text, text.contains("赛事介绍|二类赛，两天四场，报名即将开始。|报名未开始|"));

        // Signing up and collecting need the user: a guest is sent to log in first
        tap(detail, R.id.tv_sign_up);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        tap(detail, R.id.iv_collect);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        ShadowToast.reset();
        detail("99");
        assertEquals("赛事不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpThenItShowsInMySignUps() throws Exception {
        signIn();
        CompetitionDetailActivity detail = detail("1");
        TextView signUp = detail.findViewById(R.id.tv_sign_up);
        assertEquals("立即报名", signUp.getText().toString());
        tap(detail, R.id.tv_sign_up);
        await(() -> "已报名".contentEquals(signUp.getText()));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        tap(detail, R.id.tv_sign_up);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您已报名该赛事", ShadowToast.getTextOfLatestToast());

        EventstoSignUpActivity mine = Robolectric.buildActivity(EventstoSignUpActivity.class).setup().get();
        await(() -> shown(mine).contains("春季钓鱼公开赛|北京市朝阳区鲤鱼湾钓场|"));
        // A row opens the competition's detail
        RecyclerView all = mine.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        all.getChildAt(0).performClick();
        Intent opened = shadowOf(mine).getNextStartedActivity();
        assertEquals(CompetitionDetailActivity.class.getName() + " 1", opened.getComponent().getClassName() + " " + opened.getStringExtra("id"));

        ViewPager pager = mine.findViewById(R.id.viewpager);
        String[] rows = {"春季钓鱼公开赛", "春季钓鱼公开赛", "暂无报名"};
        for (int i = 0; i < rows.length; i++) {
            pager.setCurrentItem(i);
            String row = rows[i];
            Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            await(() -> shown(mine).length() > 0 && shown(tab.getView()).startsWith(row));
        }
    }

    @Test
    public void collectThenItIsAmongTheCollectedCompetitions() throws Exception {
        LoginBean user = signIn();
        CompetitionDetailActivity detail = detail("6");
        ImageView collect = detail.findViewById(R.id.iv_collect);
        tap(detail, R.id.iv_collect);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_blue_collect, shadowOf(collect.getDrawable()).getCreatedFromResId());
        assertEquals(301, (int) events.get(0));

        MathCollectListEntity mine = new MathCollectListEntity();
        mine.setPage("1");
        mine.setApp_uid(user.getData().getId());
        mine.setZt("1");
        FakeView view = new FakeView();
        MathCollectPresenter collected = new MathCollectPresenter(InjectUtil.provideMathCollectList(context));
        collected.attachView(view.of(MathCollectRule.V.class));
        collected.getMathCollect(EncodeUtil.encode(new Gson().toJson(mine)));
        assertEquals("上海一类赛", ((MathCollectListBean) view.next("onSuccess")).getList().get(0).getTitle());

        // Tapped again, the collection is taken back
        tap(detail, R.id.iv_collect);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_hui_collect, shadowOf(collect.getDrawable()).getCreatedFromResId());
        collected.getMathCollect(EncodeUtil.encode(new Gson().toJson(mine)));
        assertTrue(((MathCollectListBean) view.next("onSuccess")).getList().isEmpty());
    }
}
