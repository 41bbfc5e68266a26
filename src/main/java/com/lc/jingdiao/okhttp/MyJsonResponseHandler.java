/*
 * Routes a JSON reply to an ICallBack by checking the request URL and the reply's code field, and
 * on success parses it with Gson into valueType. The URL and request json are kept so that parse
 * and network failures can be handed to PresenterException. With Error severity,
 * PresenterException throws a QiChenException, and its saveCrashInfoFile reports the failure and
 * stores it.
 */
package com.lc.jingdiao.okhttp;

import android.util.Log;

import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.utils.EncodeUtil;
import com.lc.jingdiao.utils.LogUtil;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import org.json.JSONObject;

/**
 * 文件请求
 */
public class MyJsonResponseHandler<T> extends JsonResponseHandler {
    private ICallBack callBack;
    private Class<T> valueType;
    private String Url;
    private String json;

    public MyJsonResponseHandler(ICallBack callBack, Class<T> valueType,String Url,String json ) {
        this.callBack = callBack;
        this.valueType = valueType;
        this.Url=Url;
        this.json=json;
    }


    @Override
    public void onSuccess(int statusCode, JSONObject response, String msg) {
        // A success callback with a status other than 200 is dropped, and no callback runs.
        if (statusCode == 200) {
            try {
                LogUtil.e(Url+":"+response.toString());
                // NC.IP is tested first, so a URL that contains both hosts takes this branch.
                if (Url.contains(NC.IP)){
                    if(response.getInt("code") == 200){

                        T t = JsonParserUtil.parserJson(response.toString(), valueType);
                        callBack.onSuccess(t);
                    }else{
                        // A non-200 code without a msg key reaches no callback.
                        if(response.has("msg")) {
                            callBack.onFail(ResultEnum.Warning,response.getInt("code"), response.getString("msg"), null);
                        }
                    }

                }else  if (Url.contains(NC.COMPETITION_IP)) {
                    // Only the parsed value uses the decoded text; code and message are still read
                    // from the undecoded reply.
                    String response_string=EncodeUtil.decode(response.toString());
                    T t = JsonParserUtil.parserJson(response_string, valueType);
                    if(response.getInt("code") == 200){
                        callBack.onSuccess(t);
                        Log.e("===",response_string);
                    }else{
                        // In this branch the failure code comes from the success key and the text
                        // from the message key.
                        callBack.onFail(ResultEnum.Warning,response.getInt("success"), response.getString("message"), null);
                    }
                }else {
                    callBack.onFail(ResultEnum.Warning,response.getInt("code"), response.getString("message"), null);
                }

            } catch (Exception e) {
                // Missing keys, Gson errors and exceptions thrown by the callback's own onSuccess
                // all end here as a generic Error 500.
                callBack.onFail(ResultEnum.Error, 500, "操作异常，请重试", null);
                try{
                PresenterException.CaptureException( Url, ResultEnum.Error,"解析异常", e.toString(),json, response.toString());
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
