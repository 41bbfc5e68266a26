/*
 * Stand-in for tkrefreshlayout's TwinklingRefreshLayout (com.lcodecore, served by no registry):
 * a pull-to-refresh layout around one scrolling child. Pulling down where the child is at its top calls
 * onRefresh; pulling up where it is at its bottom calls onLoadMore, unless load-more is off. An indicator
 * (the default header or footer class) shows until finishRefreshing or finishLoadmore.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class TwinklingRefreshLayout extends FrameLayout {

    private static String defaultHeader;
    private static String defaultFooter;

    private final int touchSlop;
    private final float pullDistance;
    private View header;
    private View footer;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 60 * getResources().getDisplayMetrics().density;
    }

    public static void setDefaultHeader(String className) {
        defaultHeader = className;
    }

    public static void setDefaultFooter(String className) {
        defaultFooter = className;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = indicator(defaultHeader, Gravity.TOP);
        footer = indicator(defaultFooter, Gravity.BOTTOM);
    }

    private View indicator(String className, int gravity) {
        View view;
        try {
            view = (View) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            view = new ProgressBar(getContext());
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                gravity | Gravity.CENTER_HORIZONTAL));
        return view;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void finishRefreshing() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void finishLoadmore() {
        loading = false;
        footer.setVisibility(GONE);
    }

    /** 1 for a pull down at the content's top, -1 for a pull up at its bottom, else 0. */
    private int pull(float dy) {
        View content = getChildAt(0);
        if (refreshing || loading || content == null) {
            return 0;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pull(event.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                getChildAt(0).setTranslationY(pull(dy) != 0 ? dy / 2 : 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getChildAt(0).setTranslationY(0);
                int direction = pull(dy);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= pullDistance
                        && direction != 0 && listener != null) {
                    if (direction > 0) {
                        refreshing = true;
                        // The header shows only after the pull is released past the distance.
                        // While dragging, the content just shifts by half the pull with no
                        // indicator, whereas TwinklingRefreshLayout shows its header during the
                        // pull.
                        header.setVisibility(VISIBLE);
                        listener.onRefresh(this);
                    } else {
                        loading = true;
                        footer.setVisibility(VISIBLE);
                        listener.onLoadMore(this);
                    }
                }
                break;
        }
        return true;
    }
}
