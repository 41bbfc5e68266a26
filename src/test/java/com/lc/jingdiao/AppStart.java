package com.lc.jingdiao;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lc.jingdiao.presentation.view.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The README's start: runs the app in Robolectric as Android would, against the stand-in server
 * (TestServer starts it first). The application (DianApp) is created from the manifest and the
 * manifest's launcher (the welcome page) is launched for a user who has seen the guide, accepted the
 * agreement and allows the permissions, at the location jingdiao.location (a place of the seed, unless
 * set), on a phone-sized screen. Each screen's timers run, the screens it opens are followed (welcome,
 * then main with its home tab) and each is saved under target/screens. Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server settings must be set before the app reads them.
        TestServer.start();
        // A location given with -Djingdiao.location is kept.
        if (System.getProperty("jingdiao.location") == null) {
            System.setProperty("jingdiao.location", "39.9042,116.4074,北京市");
        }
        Application app = RuntimeEnvironment.getApplication();
        // These flags skip the guide and the agreement dialog.
        SPUtils.put(app, "isFirst", "false");
        SPUtils.put(app, "IsFirstDialog", "false");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most 10 screens are followed, so screens that keep starting one another still end.
        for (int screen = 1; next != null && screen <= 10; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // The intent is cleared so that only a screen started by this activity is followed.
            next = null;
            for (int second = 0; second < 5 && next == null; second++) {
                // Each round runs one second of posted timers on the main looper. The sleep then
                // lets background work finish, and idle() runs what it posted back.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(1000);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            // The shot is taken even when no next screen came within the 5 rounds.
            System.out.println("screen: " + Screens.shot(activity, screen + "-" + type.getSimpleName()));
        }
    }
}
