/*
 * Draws a letter header above the first row of each group in a RecyclerView whose adapter puts
 * mHeadersCount header views before the SortModel rows. getItemOffsets reserves mTitleHeight above
 * each group-start row, and onDraw paints a background band and the group's letters into that gap.
 * Both go through isTitle, so mData and the header count must match the adapter's rows.
 */
package com.lc.jingdiao.widget.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.lc.jingdiao.R;

import java.util.List;

/**
 * 城市列表每组首字母的标题栏（跳过头部View）
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * This holds the caller's list itself, so group starts follow its current contents at each
     * layout and draw.
     */
    private List<SortModel> mData;
    private int mHeadersCount;
    private int mTitleHeight;
    private int mPaddingLeft;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mBgPaint = new Paint();

    public TitleItemDecoration(Context context, List<SortModel> data, int headersCount) {
        mData = data;
        mHeadersCount = headersCount;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        mPaint.setColor(context.getResources().getColor(R.color.Cr_747474));
        mBgPaint.setColor(context.getResources().getColor(R.color.Cr_F6F6F6));
    }

    /**
     * 该位置是否是一组的第一项
     */
    private boolean isTitle(int position) {
        // Converts the adapter position to a data index, so header rows and NO_POSITION (-1) give
        // a negative index and get no title. With 1 header, position 1 is index 0, which is always
        // a title.
        int index = position - mHeadersCount;
        return index >= 0 && index < mData.size()
                && (index == 0 || !mData.get(index).getLetters().equals(mData.get(index - 1).getLetters()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the top offset is set, which pushes group-start rows down by the title height.
        outRect.set(0, isTitle(parent.getChildAdapterPosition(view)) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isTitle(position)) {
                // The band spans from the child's top minus mTitleHeight down to that top, inside
                // the reserved gap.
                int bottom = child.getTop();
                c.drawRect(parent.getPaddingLeft(), bottom - mTitleHeight, parent.getWidth() - parent.getPaddingRight(), bottom, mBgPaint);
                Paint.FontMetrics fm = mPaint.getFontMetrics();
                // Because ascent is negative, subtracting (height + ascent + descent) / 2 from the
                // bottom puts the text's visual centre at the band's middle.
                c.drawText(mData.get(position - mHeadersCount).getLetters(), parent.getPaddingLeft() + mPaddingLeft,
                        bottom - (mTitleHeight + fm.ascent + fm.descent) / 2, mPaint);
            }
        }
    }
}
