/*
 * Collects a URL, parameters, headers and loading-dialog options, then signs the parameters and
 * hands everything to a PostFormRequest as a POST. build() computes the signature over the current
 * params, adds it as "sign", encodes all params into a query string and copies the state into a
 * ParamsBean. Params live in an IdentityHashMap, which addParams seeds from BaseNetData.map when
 * the builder has none yet.
 */
package com.dralenex.netlibs;

import android.app.Activity;
import android.text.TextUtils;

import com.dralenex.utils.MD5Utils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PostFormBuilder extends HttpRequestBuilder {
    private List<FileInput> files = new ArrayList<>();



    private String mParameters;
    private ParamsBean paramsBean;
    public PostFormBuilder() {
    }
    public PostFormBuilder(String url) {
        this.url = url;
    }
    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Replaces any params added earlier; the BaseNetData.map defaults are not added on this path.
     */
    public PostFormBuilder params(Map<String, String> params) {
        // A copy, so build() adds "sign" to it and not to the caller's map.
        this.params = new IdentityHashMap<>(params);
        return this;
    }

    private  void initParams(){
        this.params=new IdentityHashMap<>();
        this.params.putAll(BaseNetData.map);
    }
    /**
     * Entries with a null or empty key are dropped; the value may be null.
     */
    public PostFormBuilder addParams(String key, String val) {
        if (this.params == null) {
            initParams();
        }

        if(!TextUtils.isEmpty(key)){
            this.params.put(key, val);
        }

        return this;
    }
    public PostFormBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public PostFormBuilder addHeader(String key, String val) {
        if (this.headers == null) {
            headers = new IdentityHashMap<>();
        }
        headers.put(key, val);
        return this;
    }


    /**
     * params must be non-null before build(), set through params() or addParams(); the signature
     * covers the params as they are at this call.
     */
    public RequestCall build() {
        String sign= getFormRequest(this.params);
        this.params.put("sign",sign);
        mParameters=appendParams(url,this.params);
        paramsBean=new ParamsBean();
        paramsBean.setUrl(url);
        paramsBean.setmActivity(mActivity);
        paramsBean.setTag(tag);
        paramsBean.setParams(params);
        paramsBean.setHeaders(headers);
        paramsBean.setmParameters(mParameters);
        paramsBean.setShowprogressDia(isShowprogressDia);
        paramsBean.setDiaMsg(msg);
        return new PostFormRequest(paramsBean,files).setMethod(OkHttpManger.PostMethod).build();
    }

    /**
     * 请求参数拼接成字符串
     * @param baseUrl
     * @param params
     * @return
     */
    private String appendParams(String baseUrl, Map<String, String> params) {

        StringBuilder stringBuilder=new StringBuilder();
            if (params == null || params.isEmpty()) {
                return stringBuilder.toString();
            }

        Set<String> keys = params.keySet();
        // Each key and value is URL-encoded as UTF-8, so "&", "=", spaces and Chinese text in a value
        // reach the server as sent; a null value goes as "null", as it is signed.
        try {
            for (String key : keys) {
                stringBuilder.append(URLEncoder.encode(key, "UTF-8")).append("=")
                        .append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8")).append("&");
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        // Drops the trailing "&", so "a=1&b=2&" becomes "a=1&b=2".
        if(stringBuilder.length()>=1){
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        return stringBuilder.toString();
    }

    /**
     * Default dialog text, replaced only by the three-argument isShowprogressDia.
     */
    private String msg="加载中...";

    /**
     * Stores the dialog flag and the activity for ParamsBean; the message stays at its default.
     */
    public HttpRequestBuilder isShowprogressDia(boolean isShowprogressDia, Activity activity) {
        this.isShowprogressDia=isShowprogressDia;
        this.mActivity=activity;
        return this;
    }
    public HttpRequestBuilder isShowprogressDia(boolean isShowprogressDia, Activity activity,String msg) {
        this.isShowprogressDia=isShowprogressDia;
        this.mActivity=activity;
        this.msg=msg;
        return this;
    }

    /**
     * One file part: the form field name in key, the name to send as filename, and the file
     * itself.
     */
    public static class FileInput {
        public String key;
        public String filename;
        public File file;

        public FileInput(String name, String filename, File file) {
            this.key = name;
            this.filename = filename;
            this.file = file;
        }
    }

    /**
     * Sorts the keys, joins all except "error_msg" as key=value&, appends key=BaseNetData.KEY and
     * upper-cases the MD5Utils result; a null value is written as "null". For example, {b=2, a=1}
     * with KEY "k" hashes "a=1&b=2&key=k".
     */
    private String getFormRequest(Map<String, String> map) {
        Set<String> set = map.keySet();
        List<String> propertyList = new ArrayList<String>(set);
        Collections.sort(propertyList);
        StringBuilder result = new StringBuilder();
        for (String property : propertyList) {
            if (!"error_msg".equals(property)) {
                result.append(property).append("=").append(map.get(property)).append("&");
            }
        }
        result.append("key=").append(BaseNetData.KEY);
        return MD5Utils.getMD5String((result.toString())).toUpperCase();
    }
}
