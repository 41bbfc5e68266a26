/*
 * Seek bar that reports where the thumb sits horizontally in its parent along with each progress
 * change, so a label can follow it. The caller's listener is wrapped into the base SeekBar
 * listener and called once straight away. It is called again after every size change, because the
 * thumb position only settles after layout.
 */
package com.lc.jingdiao.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 带指示器的进度条：进度变化时回调滑块左边在父布局中的横坐标，用来摆放进度上方的文字
 */
public class IndicatorSeekBar extends AppCompatSeekBar {

    private OnIndicatorSeekBarChangeListener mListener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置时立即按当前进度回调一次
     */
    public void setOnSeekBarChangeListener(final OnIndicatorSeekBarChangeListener listener) {
        // The listener is kept so that onSizeChanged can report again later.
        mListener = listener;
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is dropped, so changes made in code and changes made by the user are
                // reported alike.
                listener.onProgressChanged(seekBar, progress, getIndicatorX());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(seekBar);
            }
        });
        // Before the first layout, getLeft and the thumb bounds are still 0. The post in
        // onSizeChanged then delivers the laid-out value.
        listener.onProgressChanged(this, getProgress(), getIndicatorX());
    }

    private float getIndicatorX() {
        // X of the thumb's left edge in parent coordinates: view left + left padding - thumb
        // offset + thumb bounds left. For example, 20 + 16 - 16 + 120 gives 140.
        return getLeft() + getPaddingLeft() - getThumbOffset() + getThumb().getBounds().left;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mListener != null) {
            // The call is posted so it runs after the layout pass has moved the thumb bounds to
            // fit the new width.
            post(new Runnable() {
                @Override
                public void run() {
                    mListener.onProgressChanged(IndicatorSeekBar.this, getProgress(), getIndicatorX());
                }
            });
        }
    }

    public interface OnIndicatorSeekBarChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, float indicatorX);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }
}
