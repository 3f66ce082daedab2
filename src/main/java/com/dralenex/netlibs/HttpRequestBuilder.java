package com.dralenex.netlibs;

import android.app.Activity;

import java.util.Map;

/**
 * Fields shared by the request builders; PostFormBuilder fills them and copies them into a
 * ParamsBean when it builds.
 */
public abstract class HttpRequestBuilder {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected Activity mActivity;
    protected boolean isShowprogressDia;
}
