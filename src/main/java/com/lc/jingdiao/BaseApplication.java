/*
 * Keeps the application Context in a static field, set in onCreate before the subclass's init
 * runs, so init and later code can read it.
 */
package com.lc.jingdiao;

import android.app.Application;
import android.content.Context;

/**
 * 应用基类：保存全局Context，并在创建时调用子类的init()
 */
public abstract class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        init();
    }

    protected abstract void init();

    public static Context getContext() {
        // Null until onCreate has run.
        return context;
    }
}
