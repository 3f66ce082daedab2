/*
 * Stand-in for the niuyue common library's LoadingDialog: a small working replacement written from
 * this app's callers.
 */
package com.app.niuyue.common.commonwidget;

import android.app.Activity;

/**
 * It keeps the message and cancel setting given once, and hands showing and closing on to the app's
 * own com.dralenex.dialog.LoadingDialog (its shared dialog).
 */
public class LoadingDialog {
    private final Activity mActivity;
    private final String mMsg;
    private final boolean mCancelable;

    /**
     * @param cancelable whether the back key closes the dialog
     */
    public LoadingDialog(Activity activity, String msg, boolean cancelable) {
        this.mActivity = activity;
        this.mMsg = msg;
        this.mCancelable = cancelable;
    }

    public void showDialogForLoading() {
        com.dralenex.dialog.LoadingDialog.showDialogForLoading(mActivity, mMsg, mCancelable);
    }

    public void cancelDialogForLoading() {
        com.dralenex.dialog.LoadingDialog.cancelDialogForLoading();
    }
}
