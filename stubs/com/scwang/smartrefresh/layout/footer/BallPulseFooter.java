/*
 * Stand-in for SmartRefreshLayout's BallPulseFooter (com.scwang, served by no registry): the load-more footer
 * whose class name the app sets as the default.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.ProgressBar;

public class BallPulseFooter extends ProgressBar {

    public BallPulseFooter(Context context) {
        super(context);
    }
}
