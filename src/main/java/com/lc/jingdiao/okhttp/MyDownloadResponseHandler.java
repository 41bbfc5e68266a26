/*
 * Forwards download events to an ICallBack: the finished File goes to onSuccess, and a failure
 * goes to onFail as Error with code 500; start, cancel and progress are only logged.
 */
package com.lc.jingdiao.okhttp;

import com.lc.jingdiao.utils.LogUtil;
import com.tsy.sdk.myokhttp.response.DownloadResponseHandler;

import java.io.File;

/**
 * 文件下载
 */
public class MyDownloadResponseHandler extends DownloadResponseHandler {
    private ICallBack  callBack;
    public MyDownloadResponseHandler(ICallBack callBack) {
        this.callBack=callBack;
    }

    @Override
    public void onStart(long totalBytes) {
        super.onStart(totalBytes);
        LogUtil.e("开始下载");
    }

    @Override
    public void onCancel() {
        super.onCancel();
        LogUtil.e("取消下载");
    }

    @Override
    public void onFinish(File downloadFile) {
        callBack.onSuccess(downloadFile);
        LogUtil.e("下载完成");
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
        // Progress is only logged and never forwarded to the callback.
        LogUtil.e("下载进度"+currentBytes+"/"+totalBytes);
    }

    @Override
    public void onFailure(String error) {
        // The library's error text becomes the message, and the object passed is null.
        callBack.onFail(ResultEnum.Error,500, error, null);
        LogUtil.e("下载失败");
    }
}
