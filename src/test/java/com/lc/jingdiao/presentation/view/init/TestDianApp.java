package com.lc.jingdiao.presentation.view.init;

import com.lc.jingdiao.TestServer;

/**
 * The application Robolectric creates in tests (it takes "Test" + the manifest's application class when one
 * exists): DianApp itself, with the stand-in server started and the server settings set before DianApp's
 * init first reads NC. The X5 SDK's core download can't be had here, and its thread's settings writes, cut
 * off by Robolectric's reset between tests, once hung the next test's start: the SDK's download settings
 * name a device whose processor it serves no core for, so that it starts no download.
 */
public class TestDianApp extends DianApp {
    static {
        TestServer.start();
    }

    @Override
    protected void init() {
        getSharedPreferences("tbs_download_config", MODE_PRIVATE).edit().putString("device_cpuabi", "x86").commit();
        super.init();
    }
}
