/*
 * Wraps one HttpRequest and a method code so it can be run with or without a result handler.
 * execute stores an optional CommomCallBack and calls doGetData. doGetData checks connectivity and
 * then hands the url, method and parameters to the OkHttpManger singleton. Results come back
 * through an anonymous ExlCallBack that routes them to the stored callback. The timeout fields are
 * only stored and returned here, and onCancel lets the class act as a dialog's cancel listener.
 */
package com.dralenex.netlibs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.dralenex.utils.CommonUtils;

/**.
 * 网络调用类
 */

public class RequestCall implements DialogInterface.OnCancelListener {
  /**
   * Null until execute(Context, CommomCallBack) sets it; every use below is null-checked, so
   * execute(Context) runs the request without reporting anything.
   */
  private CommomCallBack callback;
  private long readTimeOut;
  private AsyncTask<String, Integer, HttpCallResult> postAsyncTask;
  private long writeTimeOut;
  private long connTimeOut;
    private HttpRequest httpRequest;
    private int method;

    public void doGetData(final Context context) {
        // With no network the request is never sent, and a callback, if set, receives code -100
        // with the same message that is logged.
        if (!CommonUtils.isNetWorkAvailable(context)) {
            Log.e("exl", "网络异常");
            if (callback != null) {
                callback.onFailure(-100, "网络异常");
            }
            return;
        }
        OkHttpManger.getInstance().postAsynBackString(httpRequest.url, method, httpRequest.mParameters, new ExlCallBack() {
            @Override
            public void onResponse(String json) {
                if (callback != null) {
                    callback.onAfter(json, httpRequest.url, httpRequest);
                }
                Log.e("exl", httpRequest.url + "?" + httpRequest.mParameters + "\n返回值：" + json);
            }

            // This overload only logs the url, parameters and message; it does not reach the
            // callback.
            @Override
            public void onFail(Exception e) {
                try {
                    Log.e("exl", httpRequest.url + "?" + httpRequest.mParameters + "\n错误信息：" + e.getMessage());
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // Failures that carry a response code are forwarded to the callback, with the
            // exception message as the text.
            @Override
            public void onFail(final Exception e, final int responseCode) {
                if (callback != null) {
                    callback.onFailure(responseCode, e.getMessage());
                }
            }
        });
    }

  public RequestCall(HttpRequest httpRequest, int method) {
      this.httpRequest = httpRequest;
      this.method = method;
  }

    //需要对返回值进行处理的
    public void execute(Context context, CommomCallBack commomCallBack) {
        callback = commomCallBack;
        doGetData(context);
    }

    //不需要对返回值进行处理的
    public void execute(Context context) {
        doGetData(context);
    }

    public long getReadTimeOut() {
        return readTimeOut;
    }

    public void setReadTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    public long getWriteTimeOut() {
        return writeTimeOut;
    }

    public void setWriteTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
    }

    public long getConnTimeOut() {
        return connTimeOut;
    }

    public void setConnTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels only a task that is still running and not already cancelled, then clears the
        // field so a second cancel event does nothing.
        if (postAsyncTask != null && !postAsyncTask.isCancelled()
                && postAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            postAsyncTask.cancel(true);
            postAsyncTask = null;
        }
    }
}
