/*
 * Butter Knife view binding for AllEventSignUpFragment. The constructor finds the recycler view,
 * the refresh layout and the empty-state layout in source and writes them into the fragment's
 * package-private fields. unbind clears those fields again.
 */
package com.lc.jingdiao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.jingdiao.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class AllEventSignUpFragment_ViewBinding  implements Unbinder{
    private AllEventSignUpFragment target;

    @UiThread
    public AllEventSignUpFragment_ViewBinding(AllEventSignUpFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is absent or the view is another type. The quoted
        // string names the field in that error.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.game_tw, "field 'refreshlayout'", TwinklingRefreshLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllEventSignUpFragment target = this.target;
        // unbind works once. The first call nulls target at the next line, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerview = null;
        target.refreshlayout = null;
        target.ll_no_data = null;
    }
}
