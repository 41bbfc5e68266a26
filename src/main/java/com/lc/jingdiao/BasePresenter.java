/*
 * Holds its view between attachView and detachView; getView returns null after detachView, so
 * callbacks that arrive later must check it.
 */
package com.lc.jingdiao;

/**
 * Presenter基类，持有页面(V)
 */
public abstract class BasePresenter<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    /**
     * 释放用例中的请求，先于detachView调用
     */
    protected abstract void detach();
}
