/*
 * Hands the raw reply text of an HTTP call straight to an ICallBack without parsing it.
 */
package com.lc.jingdiao.okhttp;

import com.lc.jingdiao.utils.LogUtil;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

/**
 * 文件HTML
 */
public class MyHtmlResponseHandler<T> extends RawResponseHandler {
    private ICallBack callBack;
    private Class<T> valueType;

    public MyHtmlResponseHandler(ICallBack callBack, Class<T> valueType) {
        this.callBack = callBack;
        this.valueType = valueType;
    }


    @Override
    public void onSuccess(int statusCode, String response) {

        // A success with any status other than 200 reaches no callback.
        if (statusCode == 200) {
            LogUtil.e(statusCode + "****" + response);
            callBack.onSuccess(response);
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // Failures pass an empty string, not null, as the object.
        callBack.onFail(ResultEnum.Error,statusCode, error_msg,"");
        LogUtil.e(statusCode + "****" + error_msg);
    }

}
