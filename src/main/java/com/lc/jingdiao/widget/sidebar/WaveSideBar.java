/*
 * Draws the 27 LETTERS stacked evenly down the view and reports the letter under the finger while
 * it is pressed or dragged. onTouchEvent maps the touch's y to an index, stores it in mChoose and
 * notifies the listener only when it changes. onDraw reads mChoose to draw that letter larger and
 * in another colour. Lifting or cancelling resets mChoose to -1, so no letter stays highlighted.
 */
package com.lc.jingdiao.widget.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.lc.jingdiao.R;

/**
 * 右侧竖排字母索引，按住滑动时回调当前字母，选中的字母变色放大
 */
public class WaveSideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTextSize;
    /**
     * A value of -1 means no letter is chosen; any other value is an index into LETTERS.
     */
    private int mChoose = -1;
    private OnTouchLetterChangeListener mListener;

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal slice of the height: on an 810 px view, 810 / 27 = 30 px each.
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            boolean chosen = i == mChoose;
            mPaint.setColor(getResources().getColor(chosen ? R.color.Cr_207FFF : R.color.Cr_747474));
            mPaint.setTextSize(chosen ? mTextSize * 1.5f : mTextSize);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // The baseline puts each glyph's centre at its slice's middle, e.g. 15 px for slice 0
            // on an 810 px view.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 0.5f) - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch's y is scaled to 27 slices, e.g. y 100 on 810 px gives 3.33, which truncates
        // to 3 ("D"). A drag past either edge gives an out-of-range value, which the next line
        // clamps to 0..26.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change fires the listener and the redraw, so a drag inside one slice
                // reports once.
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChange(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true on DOWN keeps the later MOVE and UP events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }
}
