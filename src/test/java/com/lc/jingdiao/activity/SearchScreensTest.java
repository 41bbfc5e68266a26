package com.lc.jingdiao.activity;

import static com.lc.jingdiao.Screens.await;
import static com.lc.jingdiao.Screens.fragment;
import static com.lc.jingdiao.Screens.idle;
import static com.lc.jingdiao.Screens.opens;
import static com.lc.jingdiao.Screens.text;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lc.jingdiao.R;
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

import java.util.Arrays;

/**
 * Searching venues, shops and news by keyword through the search screen and its four tabs, against the stand-in
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    private SearchActivity search;

    @Before
    public void open() {
        TestServer.start();
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private void search(String keyword) {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
        idle();
    }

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
            RecyclerView.Adapter adapter = lists[i].getAdapter();
            counts[i] = adapter == null || lists[i].getVisibility() != View.VISIBLE ? 0 : adapter.getItemCount();
        }
        return Arrays.toString(counts);
    }

    private void awaitCounts(String expected) throws InterruptedException {
        await(() -> expected.equals(counts()));
    }

    /** Taps the list's first row and checks the screen it opens and the id it gives. */
    private void open(RecyclerView list, Class<?> screen, String id) {
        opens(search, list.getChildAt(0), screen, id);
    }

    @Test
    public void findVenuesShopsAndNewsByKeyword() throws Exception {
        search("钓");
        awaitCounts("[6, 1, 5, 6, 1, 5]");
        assertEquals("海淀钓友之家", text(list(SearchAllActivity.class, R.id.rl_fishing).getChildAt(0), R.id.tv_title));
        assertEquals("黑坑钓鱼的基本规则", text(list(SearchInformaFragment.class, R.id.recyclerview).getChildAt(1), R.id.tv_title));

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
        awaitCounts("[1, 1, 0, 1, 1, 0]");
        assertEquals("朝阳鲤鱼湾钓场", text(list(SearchPlaceFishFragment.class, R.id.recyclerview).getChildAt(0), R.id.tv_title));
        assertEquals("朝阳老王渔具店", text(list(SearchAllActivity.class, R.id.rl_fishing).getChildAt(0), R.id.tv_title));
        assertEquals(View.GONE, page(SearchAllActivity.class).findViewById(R.id.tv_zixun).getVisibility());
    }

    @Test
    public void nothingFoundShowsTheEmptyState() throws Exception {
        search("没有这个");
        for (Class<? extends Fragment> type : Arrays.asList(SearchAllActivity.class, SearchPlaceFishFragment.class,
                SearchFishingFragment.class, SearchInformaFragment.class)) {
            await(() -> page(type).findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        }
        assertEquals(View.GONE, page(SearchAllActivity.class).findViewById(R.id.nestedScrollView).getVisibility());
        assertEquals(View.GONE, page(SearchInformaFragment.class).findViewById(R.id.game_tw).getVisibility());
    }
}
