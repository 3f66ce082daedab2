/*
 * Stand-in for the niuyue common library's RxGetdataRxSubscriber: a small working replacement
 * written from this app's callers.
 */
package com.app.niuyue.common.baserx;

import android.content.Context;
import android.util.Log;

import com.app.niuyue.common.commonutils.ToastUitl;
import com.dralenex.dialog.LoadingDialog;

import rx.Subscriber;

/**
 * Each item goes to _onNext. With showDialog, the shared loading dialog of
 * com.dralenex.dialog.LoadingDialog shows from subscription until the stream completes or fails.
 */
public abstract class RxGetdataRxSubscriber<T> extends Subscriber<T> {
    private static final String TAG = "RxGetdataRxSubscriber";

    private final Context mContext;
    private final boolean mShowDialog;

    /**
     * @param context    an Activity when showDialog is true, since the dialog needs a window
     * @param showDialog whether to show the loading dialog while the request runs
     */
    public RxGetdataRxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.mShowDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mShowDialog) {
            LoadingDialog.showDialogForLoading(mContext, "加载中...", true);
        }
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onCompleted() {
        if (mShowDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
    }

    /**
     * Closes the dialog, logs the error and shows a short toast. Override to handle it otherwise.
     */
    @Override
    public void onError(Throwable e) {
        if (mShowDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
        Log.e(TAG, "request failed", e);
        ToastUitl.showShort(mContext, "请求数据失败");
    }

    protected abstract void _onNext(T t);
}
