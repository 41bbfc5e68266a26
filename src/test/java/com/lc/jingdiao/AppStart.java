package com.lc.jingdiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The README's start: runs the app in Robolectric as Android would, against the stand-in server
 * (TestServer starts it first). The application (DianApp) is created
 * from the manifest, the first screen is launched, its timers run, and each screen it reaches is saved
 * under target/screens. Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestServer.start();
        Intent next = new Intent().setClassName("com.lc.jingdiao", "com.lc.jingdiao.activity.StartActivity");
        for (int screen = 1; next != null && screen <= 10; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            next = null;
            for (int second = 0; second < 5 && next == null; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(1000);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("screen: " + Screens.shot(activity, screen + "-" + type.getSimpleName()));
        }
    }
}
