/*
 * Stand-in for tkrefreshlayout's SinaRefreshView (com.lcodecore, served by no registry): the refresh header
 * whose class name the app sets as the default.
 */
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.widget.ProgressBar;

public class SinaRefreshView extends ProgressBar {

    public SinaRefreshView(Context context) {
        super(context);
    }
}
