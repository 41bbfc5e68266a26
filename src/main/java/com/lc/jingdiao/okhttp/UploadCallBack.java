/*
 * Upload callback with byte progress; failures carry severity, code, message and an object.
 */
package com.lc.jingdiao.okhttp;

/**
 * 上传进度回调
 */
public interface UploadCallBack {

    void onSuccess(Object obj);

    void onProgress(long currentBytes, long totalBytes);

    void onFail(ResultEnum result,int code, String message, Object obj);
}
