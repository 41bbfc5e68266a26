/*
 * Gathers one failed request's URL, code, message, app version and device details into a string
 * map and wraps it as an org.json JSONObject.
 */
package com.lc.jingdiao.okhttp;

import com.lc.jingdiao.utils.Cmpms;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UploadError {

    private static UploadError INSTANCE;

    /**
     * Created on the first call and reused afterwards.
     */
    public static UploadError getInstance(){
        if (INSTANCE == null){
            INSTANCE = new UploadError();
        }
        return INSTANCE;
    }

    /**
     * @param url
     * @param errorcode
     * @param error_msg
     * @param requestParms 可以是json
     * @param responsResult
     */
    public void  setUploadErrorMethod(String url,String errorcode,String error_msg,String requestParms,String responsResult){
        Map<String, String> body = new HashMap<>();
        // Device brand, model and platform come from a Cmpms instance, and the app version comes
        // from its static getters.
        Cmpms cmpms = new Cmpms();
        body.put("errorUrl", url);
        body.put("errorCode", errorcode);
        body.put("errorMsg", error_msg);
        body.put("appVersion", Cmpms.getAppCode() + "");
        body.put("appVersionName", Cmpms.getAppName());
        body.put("phoneBrand", cmpms.getD_brand());
        body.put("phoneModel",  cmpms.getD_model());
        body.put("systemVersion", cmpms.getD_platform());
        body.put("type", "0");
        // Request parameters and the reply are kept only when under 300 characters: 299 are
        // included and 300 are dropped; a null argument throws.
        if (requestParms.length() < 300) {
            body.put("requestParam", requestParms);
        }
        if (responsResult.length() < 300) {
            body.put("remoteResult", responsResult);
        }

        JSONObject jsonObject = new JSONObject(body);

    }
}
