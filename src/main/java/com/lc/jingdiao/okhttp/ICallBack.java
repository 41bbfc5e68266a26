package com.lc.jingdiao.okhttp;

/**
 * Presenter回调接口
 *
 */
public interface ICallBack {

    void onSuccess(Object obj);

    void onFail(ResultEnum result,int code, String message, Object obj);
}
