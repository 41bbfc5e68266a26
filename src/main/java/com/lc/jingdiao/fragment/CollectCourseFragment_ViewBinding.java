/*
 * Butter Knife view binding for CollectCourseFragment. The constructor writes the recycler view
 * and refresh layout found in source into the fragment's package-private fields, and unbind sets
 * both back to null.
 */
package com.lc.jingdiao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CollectCourseFragment_ViewBinding implements Unbinder{
    private CollectCourseFragment target;

    @UiThread
    public CollectCourseFragment_ViewBinding(CollectCourseFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view has another type. The
        // quoted string names the field in that error.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.game_tw, "field 'refreshlayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectCourseFragment target = this.target;
        // target is cleared on the first unbind, so calling unbind again throws
        // IllegalStateException instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerview = null;
        target.refreshlayout = null;
    }
}
