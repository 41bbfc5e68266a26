/*
 * Gives every screen one fixed start-up and tear-down sequence. onCreate sets the layout through
 * bindView, binds the annotated views, creates and attaches an optional presenter, and registers
 * with the event bus if the subclass opts in. Only then does it call initData, so initData can
 * rely on the views, the presenter and the subscription. onDestroy undoes these steps and hides
 * any loading view still shown for this activity.
 */
package com.lc.jingdiao;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.lc.jingdiao.utils.LoadingViewUtil;
import com.lc.jingdiao.utils.eventbus.Event;
import com.lc.jingdiao.utils.eventbus.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity基类：布局、绑定控件、Presenter、事件总线
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    private Unbinder unbinder;
    private BasePresenter basePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout must be set before ButterKnife.bind, because the binding looks its views up
        // in that layout.
        bindView();
        unbinder = ButterKnife.bind(this);
        // A null presenter is allowed, and attach and detach are then skipped.
        basePresenter = genPresenter();
        if (basePresenter != null) {
            basePresenter.attachView(this);
        }
        if (isRegisterEventBus()) {
            EventBusUtils.register(this);
        }
        initData();
    }

    protected abstract void bindView();

    protected abstract void initData();

    protected abstract BasePresenter genPresenter();

    /**
     * 是否注册事件分发，默认不注册
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Events arrive on the main thread, so subclasses may touch views in receiveEvent; null events
     * are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * 接收到分发的事件
     */
    protected void receiveEvent(Event event) {
    }

    protected void hideLoading() {
        LoadingViewUtil.hideLoading(this);
    }

    /**
     * 进入页面时不自动弹出软键盘
     */
    protected void setNopopUpKeyboardNo() {
        int mode = getWindow().getAttributes().softInputMode;
        // Clears only the state bits and keeps the adjust bits, so ADJUST_RESIZE|STATE_VISIBLE
        // (0x14) becomes 0x13.
        getWindow().setSoftInputMode((mode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE)
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onDestroy() {
        if (basePresenter != null) {
            // detach runs first, while the presenter still holds its view.
            basePresenter.detach();
            basePresenter.detachView();
        }
        // isRegisterEventBus is asked again here, so it must return the same value as it did in
        // onCreate.
        if (isRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
        unbinder.unbind();
        LoadingViewUtil.hideLoading(this);
        super.onDestroy();
    }
}
