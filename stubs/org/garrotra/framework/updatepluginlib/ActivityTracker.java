/*
 * Part of the stand-in for the update library (org.garrotra updatepluginlib): keeps the activity in front,
 * where the update dialogs show. UpdateConfig.getConfig(), which the application calls as it starts, has it
 * watch the application's activities.
 */
package org.garrotra.framework.updatepluginlib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static Application application;
    private static Activity top;

    static void watch() {
        try {
            Application current = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (current != null && current != application) {
                application = current;
                top = null;
                current.registerActivityLifecycleCallbacks(new ActivityTracker());
            }
        } catch (ReflectiveOperationException e) {
            Log.w("ActivityTracker", "no application to watch", e);
        }
    }

    static Activity top() {
        return top;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (top == activity) {
            top = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
