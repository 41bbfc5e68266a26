/*
 * Checks in a Robolectric run that the application is DianApp and that its startup has set
 * DianApp.mWChatAPI and the update config. That config must have a URL and parser, an
 * UpdateCreator check notifier and a MyInstallNotifier install notifier. It then starts
 * StartActivity and expects the first text in its layout to read the app name.
 */
package com.lc.jingdiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.jingdiao.activity.StartActivity;
import com.lc.jingdiao.presentation.view.init.DianApp;
import com.lc.jingdiao.utils.update.MyInstallNotifier;
import com.lc.jingdiao.utils.update.UpdateCreator;

import org.garrotra.framework.updatepluginlib.UpdateConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndShowsTheStartPage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DianApp);
        assertNotNull(DianApp.mWChatAPI);
        UpdateConfig config = UpdateConfig.getConfig();
        assertNotNull(config.getUrl());
        assertNotNull(config.getUpdateParser());
        assertTrue(config.getCheckNotifier() instanceof UpdateCreator);
        assertTrue(config.getInstallNotifier() instanceof MyInstallNotifier);

        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // This depends on the layout's shape: the name must be the first child of the content's
        // first child. Reordering that layout breaks this cast or the equality check.
        TextView name = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("竞钓天下", name.getText().toString());
    }
}
