/*
 * Gives fragments the same set-up as the activity base, but tied to the view lifecycle.
 * onCreateView inflates the layout id from bindView, binds the views and attaches an optional
 * presenter. onViewCreated runs initData and then registers with the event bus if the subclass
 * opts in. onDestroyView unregisters, releases the presenter and unbinds. Because subscription
 * follows the view, a fragment whose view is recreated subscribes again each time without
 * registering twice.
 */
package com.lc.jingdiao;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lc.jingdiao.utils.eventbus.Event;
import com.lc.jingdiao.utils.eventbus.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：布局、绑定控件、Presenter、事件总线
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private BasePresenter basePresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(bindView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        basePresenter = genPresenter();
        if (basePresenter != null) {
            basePresenter.attachView(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs before registration, so events posted during it are not delivered to this
        // fragment.
        initData();
        if (isRegisterEventBus()) {
            EventBusUtils.register(this);
        }
    }

    /**
     * Returns a layout resource id, unlike the activity base, where bindView sets the content view
     * itself.
     */
    protected abstract int bindView();

    protected abstract void initData();

    protected abstract BasePresenter genPresenter();

    /**
     * 是否注册事件分发，默认不注册
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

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

    /**
     * 进入页面时不自动弹出软键盘
     */
    protected void setNopopUpKeyboardNo() {
        // Needs an attached fragment, since getActivity() returns null otherwise; the bits change
        // as in the activity base.
        int mode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode((mode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE)
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onDestroyView() {
        if (isRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
        if (basePresenter != null) {
            basePresenter.detach();
            basePresenter.detachView();
        }
        unbinder.unbind();
        super.onDestroyView();
    }
}
