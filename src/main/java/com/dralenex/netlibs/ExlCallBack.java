/*
 * Adapts an OkHttp callback so that results reach subclasses on the main thread as text. The
 * network-thread methods read the response into a Message, with arg1 as a status, and post it to a
 * main-looper Handler. That handler calls onResponse for arg1 1 and otherwise calls both onFail
 * overloads.
 */
package com.dralenex.netlibs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

import java.io.IOException;

public abstract class ExlCallBack implements okhttp3.Callback {
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 is 0 for a connection failure, 301 for a 200 response without a usable body,
            // 303 when reading the body fails, or else the HTTP status code.
            if (msg.arg1 == 1) {
                // 正确返回时调用
                onResponse((String) msg.obj);
            } else {
                onFail(new Exception((String) msg.obj));

                onFail(new Exception((String) msg.obj),msg.arg1);

            }
        }

    };

    /**
     *
     * @param call
     * @param e
     *            网络连接失败
     */
    @Override
    public void onFailure(Call call, IOException e) {
        Message ms = Message.obtain();
        ms.obj = e.getMessage();
        ms.arg1 = 0;
        handler.sendMessage(ms);
    }

    /**
     * 请求响应 都会走这里
     *
     * @param call
     * @param response
     */
    @Override
    public void onResponse(Call call, Response response){
        Message ms = Message.obtain();
        try {

            if(response.code()==200){
                if (response.body() != null&&response.isSuccessful()) {
                    // The body is read here, off the main thread, so the handler receives a plain
                    // string.
                    ms.obj = response.body().string();
                    ms.arg1 = 1;
                } else {
                    // 错误时返回时调用
                    ms.arg1 = 301;
                    ms.obj = "response.body 异常";
                }
            }else {
                if(response!=null&&response.body() != null){
                    ms.obj = response.body().string();
                }else {
                    ms.obj ="网络异常";
                }
                // For example, a 404 reaches onFail with code 404 and the error body text as its
                // message.
                ms.arg1 = response.code();
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.i("", String.valueOf(e.getMessage()));
            ms.obj = e.getMessage();
            ms.arg1 = 303;
        }
        handler.sendMessage(ms);
    }

    /**
     * 请求成功时调用此方法
     *
     * @param response
     */
    public abstract void onResponse(String response);

    public abstract void onFail(Exception e);

    public abstract void onFail(Exception e,int code);
}
