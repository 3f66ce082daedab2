/*
 * Turns a successful JSON response into a typed object and routes the outcome to two hooks: onNext
 * for parsed data and onError for every failure. onSucceed parses with the Type given to the
 * constructor, and onFailure forwards the state and message unchanged.
 */
package com.dralenex.netlibs;

import com.dralenex.utils.JsonUtils;

import java.lang.reflect.Type;

public abstract class Callback<T extends BaseData> extends CommomCallBack{
    private Type mType;
    public Type getmType() {
        return mType;
    }

    public Callback(Type mType) {
        this.mType = mType;
    }
    @Override
    public void onSucceed(String json, String url, HttpRequest mRequest) {
        try {
            // Any exception from parsing or from a subclass's onNext is caught below and reported
            // as -100.
            T returnObj = (T) JsonUtils.fromJson(json, mType);
            if(returnObj!=null){

                onNext(returnObj);
            }else {
                onError(-101,"数据解析异常："+json);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(-100,"请求数据失败");
        }
    }
    @Override
    public void onFailure(int state, String msg) {
        onError(state,msg);
    }
    protected abstract void onError(int state, String msg);

    protected abstract void onNext(T resultObj);
    /**
     * 进程监听
     * @param progress
     */
    public void inProgress(float progress) {

    }


}
