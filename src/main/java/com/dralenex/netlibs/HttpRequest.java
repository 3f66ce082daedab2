package com.dralenex.netlibs;

import java.util.Map;

/**
 * A built request: the url, the joined parameter string sent to it and the method RequestCall
 * uses (OkHttpManger.PostMethod or GetMethod).
 */
public abstract class HttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    /**
     * The joined "k=v&k=v" string, sent as the POST body or after "?" for GET.
     */
    protected String mParameters;
    protected int method;

    public HttpRequest(ParamsBean paramsBean) {
        this(paramsBean.getUrl(), paramsBean.getTag(), paramsBean.getParams(),
                paramsBean.getmParameters(), paramsBean.getHeaders());
    }

    public HttpRequest(String url, Object tag, Map<String, String> params, String mParameters, Map<String, String> headers) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.mParameters = mParameters;
        this.headers = headers;
    }

    public HttpRequest setMethod(int method) {
        this.method = method;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(this, method);
    }
}
