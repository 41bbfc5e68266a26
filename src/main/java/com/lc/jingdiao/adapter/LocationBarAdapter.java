/*
 * Lists the WaveSideBar.LETTERS array as a column of letters and passes a tap on a row to the
 * listener set through setOnItemClickListener.
 */
package com.lc.jingdiao.adapter;

import android.content.Context;
import android.view.View;

import com.lc.jingdiao.R;
import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;
import com.lc.jingdiao.widget.sidebar.WaveSideBar;

import java.util.Arrays;

/**
 * 城市列表右侧的字母条
 */
public class LocationBarAdapter extends CommonAdapter<String> {

    private onItemClickListener listener;

    public LocationBarAdapter(Context context) {
        super(context, R.layout.item_location_bar, Arrays.asList(WaveSideBar.LETTERS));
    }

    @Override
    protected void convert(ViewHolder holder, final String letter, final int position) {
        holder.setText(R.id.tv_letter, letter);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and taps before one is set are ignored. Position and
                // letter are captured at each bind, so the listener gets the values of the row
                // that was tapped.
                if (listener != null) {
                    listener.onItemClick(position, letter);
                }
            }
        });
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(int position, String letter);
    }
}
