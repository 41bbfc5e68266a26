/*
 * Parses a raw text reply as JSON and reports it to an ICallBack. Gson maps it into valueType only
 * when the URL contains NC.IP and the code is 200. Every other reply, and any exception, reaches
 * the callback as a failure. Exceptions and network failures are also passed to PresenterException
 * as Error for crash logging.
 */
package com.lc.jingdiao.okhttp;

import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.utils.LogUtil;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import org.json.JSONObject;

/**
 * 文件请求
 */
public class MyRawResponseHandler<T> extends RawResponseHandler {
    private ICallBack callBack;
    private Class<T> valueType;
    private String Url;
    private String json;

    public MyRawResponseHandler(ICallBack callBack, Class<T> valueType,String Url,String json ) {
        this.callBack = callBack;
        this.valueType = valueType;
        this.Url=Url;
        this.json=json;
    }


    @Override
    public void onSuccess(int statusCode, String response) {
        if (statusCode == 200) {
            try {
                LogUtil.e(Url+"："+response);
                // Text that is not a JSON object throws here and goes to the catch block.
                JSONObject responseJson = new JSONObject(response);
                if (Url.contains(NC.IP)){
                    if(responseJson.getInt("code") == 200){

                        T t = JsonParserUtil.parserJson(response, valueType);
                        callBack.onSuccess(t);
                    }else{
                            // A missing msg key throws before onFail runs, so the callback then
                            // gets the catch block's generic Warning.
                            callBack.onFail(ResultEnum.Warning,responseJson.getInt("code"), responseJson.getString("msg"), null);
                      }
               }else {
                    callBack.onFail(ResultEnum.Warning, 500, "操作异常，请重试", null);
               }

            } catch (Exception e) {
                // The callback sees Warning, while the crash report below records Error.
                callBack.onFail(ResultEnum.Warning, 500, "操作异常，请重试", null);
                try{
                    PresenterException.CaptureException( Url, ResultEnum.Error,"异常", e.toString(),json, response);
                }catch (QiChenException exception){
                    exception.saveCrashInfoFile();
                }

                LogUtil.e(Url+"****" + e.toString());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // The library's error text goes only to the crash report; the callback gets a fixed
        // message.
        callBack.onFail(ResultEnum.Error, statusCode, "网络请求异常", null);
        try{
            PresenterException.CaptureException( Url, ResultEnum.Error,statusCode+"", error_msg,json, error_msg);
        }catch (QiChenException exception){
            exception.saveCrashInfoFile();

        }
        LogUtil.e(statusCode + "****" + error_msg);

    }

}
