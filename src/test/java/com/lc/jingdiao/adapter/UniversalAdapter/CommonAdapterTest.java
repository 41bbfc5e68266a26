package com.lc.jingdiao.adapter.UniversalAdapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lc.jingdiao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonAdapterTest {

    @Test
    public void rowsAreBoundFromTheListAndClicksGiveTheDataIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
        final List<String> list = new ArrayList<>(Arrays.asList("北京市", "上海市"));
        final int[] clicked = {-1};
        CommonAdapter<String> adapter = new CommonAdapter<String>(activity, R.layout.item_sort, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_city, position + ":" + s);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                clicked[0] = position;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        list.add("广州市");
        adapter.notifyDataSetChanged();
        layout(recyclerView);

        assertEquals(3, recyclerView.getChildCount());
        assertEquals("2:广州市", ((TextView) recyclerView.getChildAt(2).findViewById(R.id.tv_city)).getText().toString());
        recyclerView.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);
    }

    private static void layout(View view) {
        ShadowLooper.idleMainLooper();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
