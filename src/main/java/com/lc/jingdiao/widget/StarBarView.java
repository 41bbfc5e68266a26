/*
 * Draws five 14 dp stars spaced 4 dp apart. Each star is painted grey, then painted again in amber
 * up to a clip width set by the score. setStarMark clamps and stores the score and asks for a
 * redraw. onMeasure requests the row's natural size, and onDraw repeats one star path, built in
 * the constructor, at each slot.
 */
package com.lc.jingdiao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 五星评分，按分数填充星星（可填半颗）
 */
public class StarBarView extends View {

    private static final int COUNT = 5;

    private float mStarMark;
    private float mStarSize;
    private float mSpace;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mStar = new Path();

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStarSize = 14 * density;
        mSpace = 4 * density;
        float r = mStarSize / 2;
        // The ten points alternate between outer tips (radius r) and inner notches (0.4 r), 36
        // degrees apart. They start at -90 degrees, so the first tip points straight up.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI * (i * 36 - 90) / 180;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            // Each point is offset by r, so the star fits inside a box from 0 to mStarSize on both
            // axes.
            float x = r + (float) (radius * Math.cos(angle));
            float y = r + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    public void setStarMark(float mark) {
        // The score is clamped to 0-5, so -1 becomes 0 and 7.3 becomes 5.
        mStarMark = Math.max(0, Math.min(COUNT, mark));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The natural width is 5*14 + 4*4 = 86 dp and the height is 14 dp. resolveSize keeps these
        // unless the parent's spec forces a different size.
        setMeasuredDimension(resolveSize((int) (COUNT * mStarSize + (COUNT - 1) * mSpace), widthMeasureSpec),
                resolveSize((int) mStarSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < COUNT; i++) {
            canvas.save();
            // Star i starts at i*(size+space), which is 0, 18, 36 dp and so on.
            canvas.translate(i * (mStarSize + mSpace), 0);
            mPaint.setColor(0xFFDDDDDD);
            canvas.drawPath(mStar, mPaint);
            // Star i is filled to a fraction equal to mark - i, clamped to 0-1. With a mark of
            // 3.5, stars 0-2 are full, star 3 is half filled and star 4 stays grey.
            canvas.clipRect(0, 0, mStarSize * Math.max(0, Math.min(1, mStarMark - i)), mStarSize);
            mPaint.setColor(0xFFFFB400);
            canvas.drawPath(mStar, mPaint);
            // restore undoes both the translate and the clip before the next star is drawn.
            canvas.restore();
        }
    }
}
