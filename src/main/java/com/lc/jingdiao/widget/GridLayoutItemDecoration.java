/*
 * Reserves mSize pixels to the right of and below every cell and paints the divider drawable into
 * those strips. The cell's own area is never drawn over.
 */
package com.lc.jingdiao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的分割线：每格的右边和下边各画一条
 */
public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int mSize;

    public GridLayoutItemDecoration(Context context, int dividerRes, int sizeRes) {
        mDivider = context.getResources().getDrawable(dividerRes);
        mSize = context.getResources().getDimensionPixelSize(sizeRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every cell gets the same offsets, including those in the last column and last row, so
        // the grid also has a strip along its right and bottom edges.
        outRect.set(0, 0, mSize, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children currently attached are drawn, so off-screen cells cost nothing.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip reaches mSize further to the right, so it also fills the corner
            // square where the two strips cross.
            mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + mSize, child.getBottom() + mSize);
            mDivider.draw(c);
            // The right strip covers only the cell's height, because the bottom strip has already
            // painted the corner.
            mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom());
            mDivider.draw(c);
        }
    }
}
