/*
 * Shows the welcome layout for two seconds, then opens either the main screen or the guide screen
 * depending on a stored isFirst flag, and closes itself. initData reads the flag once, the Timer
 * task does the switch, and onDestroy cancels the timer.
 */
package com.lc.jingdiao.activity;

import android.content.Intent;

import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.presentation.view.activity.MainActivity;
import com.lc.jingdiao.presentation.view.util.SPUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 欢迎页面
 */

public class WelcomeActivity extends BaseActivity {

    private String isFirst;
    private Timer timer = new Timer();

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void initData() {
        // The empty-string default means a device with no stored flag is treated as a first
        // launch.
        isFirst = (String) SPUtils.get(context, "isFirst", "");
        startMainActivity();
    }

    private void startMainActivity() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread after the delay. Only the exact string
                // "false" opens MainActivity, and any other value opens MyGuideActivity. Either
                // way, finish removes the welcome page from the back stack.
                if (isFirst.equals("false")) {
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(WelcomeActivity.this, MyGuideActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        };

        // A one-shot schedule: the task runs once, 2000 ms after initData.
        timer.schedule(timerTask, 2000);
    }

    @Override
    protected void onDestroy() {
        // Leaving the welcome page (back) before the delay ends cancels the pending next screen.
        timer.cancel();
        super.onDestroy();
    }


    @Override
    protected BasePresenter genPresenter() {
        return null;
    }
}
