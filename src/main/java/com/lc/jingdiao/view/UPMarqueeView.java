/*
 * Cycles through views supplied by the caller, sliding each new one up from below while the old
 * one slides out the top. setViews replaces the children and ties each one's click to the shared
 * listener along with its index. Flipping starts through the base ViewFlipper, for example
 * startFlipping.
 */
package com.lc.jingdiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 向上滚动的公告栏，轮流显示给定的View，点击回调所在位置
 */
public class UPMarqueeView extends ViewFlipper {

    private OnItemClickListener onItemClickListener;

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each view stays for 3000 ms before the next slide.
        setFlipInterval(3000);
        // The incoming view moves from one full height below (1) to its place (0). The outgoing
        // view moves from its place (0) to one height above (-1).
        setInAnimation(slide(1, 0));
        setOutAnimation(slide(0, -1));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // Each slide takes 500 ms, well within the 3000 ms interval.
        animation.setDuration(500);
        return animation;
    }

    public void setViews(List<View> views) {
        // Old children are cleared first, so calling this again does not stack views.
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            // The final copy of i gives each click listener its own fixed index.
            final int position = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so one set after setViews still receives
                    // clicks.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, view);
                    }
                }
            });
            // A view that already has another parent makes addView throw IllegalStateException.
            addView(views.get(i));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
