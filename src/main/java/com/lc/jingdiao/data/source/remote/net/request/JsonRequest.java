/*
 * Wraps one string value in a JSON object and turns it into an OkHttp body typed
 * FORM_CONTENT_TYPE_JSON, ready for calls such as post_json.
 */
package com.lc.jingdiao.data.source.remote.net.request;

import com.google.gson.JsonObject;
import com.lc.jingdiao.data.source.remote.net.body.Request;
import com.lc.jingdiao.presentation.util.L;

import okhttp3.RequestBody;

public class JsonRequest extends Request {
    private String value;

    public JsonRequest(String value) {
        this.value = value;
    }

    @Override
    public String createRequestBody() {
        // For value "abc" this produces {"key":"abc"}, and Gson escapes any quotes or backslashes
        // inside the value.
        JsonObject object = new JsonObject();
        object.addProperty("key", value);
        return object.toString();
    }

    @Override
    public RequestBody getRequestBody() {
        // The body text is whatever getRequestUrl() from Request returns, not createRequestBody()
        // called directly, and it is logged before being wrapped.
        String json = getRequestUrl();
        L.d(json);
        RequestBody body = RequestBody.create(FORM_CONTENT_TYPE_JSON, json);
        return body;
    }

}
