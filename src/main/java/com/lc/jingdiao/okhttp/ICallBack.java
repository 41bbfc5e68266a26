package com.lc.jingdiao.okhttp;

/**
 * Presenter回调接口
 * T: the parsed reply (or file) that onSuccess gets; the handlers pass no object (null) to onFail.
 */
public interface ICallBack<T> {

    /**
     * Gets the parsed object, the raw reply text, or the downloaded file.
     */
    void onSuccess(T obj);

    void onFail(ResultEnum result,int code, String message, T obj);
}
