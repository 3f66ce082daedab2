package com.dralenex.netlibs;

import android.text.TextUtils;

public abstract class CommomCallBack {
    /**
     * 请求成功 并将处理好的数据返回外部
     * @param json
     * @param url
     * @param mRequest
     */
    public abstract void onSucceed(String json, String url, HttpRequest mRequest);
    /**
     * 请求异常
     * @param state
     * @param msg
     */
    public abstract void onFailure(int state,String msg);
    /**
     * 最后的出错状态码汇报
     * @param state
     * @param msg
     */
    public   void onErrorReportCode(int state,String msg){};
    /**
     * 请求后统一的处理
     * @param json
     * @param url
     * @param mRequest
     */
    public  void onAfter(String json, String url, HttpRequest mRequest) {
        // A null or empty body goes to onFailure with 10010 and skips onSucceed, so subclasses
        // never parse an empty string.
        if(json==null||TextUtils.isEmpty(json)){
            onFailure(10010,"数据异常:json is null");
            return;
        }

        onSucceed(json,url,mRequest);
    }

}
