package com.lc.jingdiao.presentation.view.init;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lc.jingdiao.TestServer;

import org.robolectric.shadows.ShadowLooper;

/**
 * The application Robolectric creates in tests (it takes "Test" + the manifest's application class when one
 * exists): DianApp itself, with the stand-in server started and the server settings set before DianApp's
 * init first reads NC. The X5 SDK's core download can't be had here, and its thread's settings writes, cut
 * off by Robolectric's reset between tests, once hung the next test's start: the SDK's download settings
 * name a device whose processor it serves no core for, so that it starts no download.
 */
public class TestDianApp extends DianApp {
    static {
        // A static block, so the server is running before any DianApp instance is built and its
        // init reads NC.
        TestServer.start();
    }

    @Override
    protected void init() {
        // commit rather than apply, so the value is on disk before super.init starts the SDK.
        getSharedPreferences("tbs_download_config", MODE_PRIVATE).edit().putString("device_cpuabi", "x86").commit();
        super.init();
    }

    /**
     * Robolectric ends each test here. The replies still on their way (OkHttp names a thread after the call
     * it runs) are let in first, until the main looper has stayed empty for 100 ms: one that reached it while
     * the next test's start reset the environment ran there without one, and failed that test.
     */
    @Override
    public void onTerminate() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Ten quiet rounds of 10 ms make the 100 ms of quiet. The 1000-round cap, about 10 s, ends
        // the wait if a call never finishes.
        for (int i = 0, quiet = 0; quiet < 10 && i < 1000; i++) {
            // Busy is judged before idling, so any round that had messages or an open call resets
            // the quiet count.
            boolean busy = !main.isIdle() || calling();
            main.idle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Interruption stops the wait, but the app is still terminated.
                break;
            }
        }
        super.onTerminate();
    }

    private static boolean calling() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Threads named after the call they run start with this prefix.
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }
}
