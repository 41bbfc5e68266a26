/*
 * Binds LevelRecordActivity's title bar and list fields to views found under a root view, and
 * clears them again in unbind.
 */
package com.lc.jingdiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;
import com.lc.jingdiao.common.TitleBar;

public class LevelRecordActivity_ViewBinding implements Unbinder {
    private LevelRecordActivity target;

    @UiThread
    public LevelRecordActivity_ViewBinding(LevelRecordActivity target) {
        // Uses the activity window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LevelRecordActivity_ViewBinding(LevelRecordActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
        // The list field is filled from the rv_promotion_record id, not from an id that matches
        // its name.
        target.rv_level_record = Utils.findRequiredViewAsType(source, R.id.rv_promotion_record, "field 'rv_level_record'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LevelRecordActivity target = this.target;
        if (target == null) {
            // A second unbind fails here because target was already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.rv_level_record = null;
    }
}
