package com.lc.jingdiao.presentation.view.init;

import com.lc.jingdiao.TestServer;

/**
 * The application Robolectric creates in tests (it takes "Test" + the manifest's application class when one
 * exists): DianApp itself, with the stand-in server started and the server settings set before DianApp's
 * init first reads NC.
 */
public class TestDianApp extends DianApp {
    static {
        TestServer.start();
    }
}
