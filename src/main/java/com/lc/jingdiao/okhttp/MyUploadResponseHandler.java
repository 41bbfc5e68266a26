/*
 * Relays the results of a progress-tracked upload to an UploadCallBack. Byte progress is forwarded
 * as it arrives. A JSON reply with code 200 is parsed with Gson into valueType, and other codes or
 * network failures become Error callbacks.
 */
package com.lc.jingdiao.okhttp;

import android.util.Log;

import com.lc.jingdiao.utils.LogUtil;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件上传 上传进度
 */
public class MyUploadResponseHandler<T> extends JsonResponseHandler {
    private Class<T> valueType;
    private UploadCallBack callBack;
    private String Url;
    private String json;
    public MyUploadResponseHandler(UploadCallBack callBack, Class<T> valueType,String Url,String json ) {
        this.callBack=callBack;
        this.valueType=valueType;
        this.Url=Url;
        this.json=json;
    }
    @Override
    public void onSuccess(int statusCode, JSONObject response, String msg) {
        // The HTTP status is not checked; only the code field decides success.
        super.onSuccess(statusCode, response, msg);
        LogUtil.e(response.toString());
        Log.e("ccccccccxxxxxx",response.toString() );
        try {
            if(response.getInt("code") == 200){
                T t= JsonParserUtil.parserJson(response.toString(), valueType);
                callBack.onSuccess(t);
            }else{
                // The full reply text is passed as the failure object.
                callBack.onFail(ResultEnum.Error, response.getInt("code"), response.getString("msg"), response.toString());
            }
        } catch (JSONException e) {
            // Only a JSONException from the code or msg keys is caught; it is printed and no
            // callback runs.
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
        super.onProgress(currentBytes, totalBytes);
        callBack.onProgress(currentBytes, totalBytes);
        LogUtil.e(currentBytes+"----------------"+totalBytes);
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        LogUtil.e(error_msg);
        // Failures always report code 0 and a fixed message; the library's error text goes only to
        // the crash report.
        callBack.onFail(ResultEnum.Error, 0,"视频上传失败","视频上传失败");
        try{
            PresenterException.CaptureException( Url, ResultEnum.Error,"0", "视频上传失败"+error_msg,json, error_msg);
        }catch (QiChenException exception){
            exception.saveCrashInfoFile();

        }

    }
}
