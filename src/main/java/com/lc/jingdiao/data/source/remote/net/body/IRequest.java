/*
 * Contract for a request that supplies its own URL and body.
 */
package com.lc.jingdiao.data.source.remote.net.body;

import okhttp3.RequestBody;

public interface IRequest {
    String getRequestUrl();

    RequestBody getRequestBody();
}
