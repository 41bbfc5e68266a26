/*
 * Stand-in for ImagesPickers' ImageSelector (com.jaiky.imagespickers, served by no registry): opens the
 * picker screen for result with the config's request code. The result's "select_result" holds the paths of
 * the images chosen; backing out gives no data.
 */
package com.jaiky.imagespickers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class ImageSelector {

    static final String EXTRA_CONFIG = "config";

    public static void open(Activity activity, ImageConfig config) {
        activity.startActivityForResult(intent(activity, config), config.requestCode);
    }

    public static void open(Fragment fragment, ImageConfig config) {
        fragment.startActivityForResult(intent(fragment.getContext(), config), config.requestCode);
    }

    private static Intent intent(Context context, ImageConfig config) {
        return new Intent(context, ImageSelectorActivity.class).putExtra(EXTRA_CONFIG, config);
    }
}
