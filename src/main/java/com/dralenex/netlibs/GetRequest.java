/*
 * A request that passes its url, tag, params and headers to HttpRequest and builds a GET
 * RequestCall.
 */
package com.dralenex.netlibs;

import java.util.Map;

public class GetRequest extends HttpRequest {

    public GetRequest(String url, Object tag, Map<String, String> params, String mParameters, Map<String, String> headers) {
        super(url, tag, params, mParameters, headers);

    }



    @Override
    public RequestCall build() {
        return new RequestCall(this, OkHttpManger.GetMethod);
    }
}
