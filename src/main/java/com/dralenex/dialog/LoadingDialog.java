/*
 * Shows and closes a full-screen loading dialog built from exl_dialog_loading, with the message
 * placed in its text view. The static methods share one dialog in mLoadingDialog, so each static
 * show closes or drops the previous one, and cancelDialogForLoading closes whichever static dialog
 * was shown last, across all callers. An object made with the constructor keeps its own dialog in
 * mCustomLoadingDialog, which is shown and closed only through its instance methods and is
 * independent of the static one.
 */
package com.dralenex.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralenex.netlibs.R;

public class LoadingDialog {

    /**
     * The single dialog shared by every static show call; cancelDialogForLoading sets it to null
     * when it closes a showing dialog.
     */
    private static Dialog mLoadingDialog;
	/**
	 * This object's dialog; it stays referenced after being cancelled and is replaced by the next
	 * custom show.
	 */
	private Dialog mCustomLoadingDialog;

	    /**
     * 加载提示框
     *
     * @param mActivity
     * @return Dialog
     */
    public static Dialog showDialogForLoading(Context mActivity, String msg, boolean canCelAble) {
        // The previous static dialog is closed before the new one is built, so only the new one
        // remains on screen from this class.
        cancelDialogForLoading();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.exl_dialog_loading,
                null);
        TextView textView = view.findViewById(R.id.tv_loadview_msg);
        textView.setText(msg);
        mLoadingDialog = new Dialog(mActivity, R.style.exl_customdialog);
        // When canCelAble is true the Back key closes the dialog; taps outside never do, because
        // of the next line.
        mLoadingDialog.setCancelable(canCelAble);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        return mLoadingDialog;
    }

    /**
     * 加载提示框
     *
     * @param mActivity
     * @param msg
     * @return Dialog
     */
    public static Dialog showDialogForLoading(Context mActivity, String msg, boolean canCelAble, DialogInterface.OnDismissListener listener) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.exl_dialog_loading,
                null);
        TextView textView = view.findViewById(R.id.tv_loadview_msg);
        textView.setText(msg);
        // Unlike the other overloads, this dismisses rather than cancels the previous dialog, so
        // its cancel listener is not invoked; a previous dialog that is not showing is simply
        // replaced.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        mLoadingDialog = new Dialog(mActivity, R.style.exl_customdialog);
        mLoadingDialog.setCancelable(canCelAble);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
            // The listener is attached only to the new dialog, so it runs when this dialog is
            // later dismissed by the Back key (if cancelable), cancel() or dismiss().
            mLoadingDialog.setOnDismissListener(listener);
        }
        return mLoadingDialog;
    }
    /**
     * 加载提示框
     *
     * @param mActivity
     * @return Dialog
     */
    public static Dialog showDialogForLoading(Activity mActivity) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.exl_dialog_loading,
                null);
        TextView textView = view.findViewById(R.id.tv_loadview_msg);
        // Default text for callers that give no message.
        textView.setText("加载中...");
        cancelDialogForLoading();
        mLoadingDialog = new Dialog(mActivity, R.style.exl_customdialog);
        // Always cancelable by Back, unlike the Context overloads, which take this as a parameter.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    /**
     * 加载提示框
     *
     * @param mActivity
     * @param msg
     * @return Dialog
     */
    public static Dialog showDialogForLoading(Activity mActivity, String msg) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.exl_dialog_loading,
                null);
        TextView textView = view.findViewById(R.id.tv_loadview_msg);
        textView.setText(msg);
        cancelDialogForLoading();
        mLoadingDialog = new Dialog(mActivity, R.style.exl_customdialog);
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    /**
     * 关闭加载提示框
     *
     * @return void
     */
    public static void cancelDialogForLoading() {
        // Only a showing dialog is cancelled and cleared; a dialog that is not showing stays
        // referenced until the next static show replaces it.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            try {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.cancel();
                }

            } catch (Exception e) {
            } finally {
                // Cleared even when cancel() throws, since the empty catch discards the exception,
                // so the next show starts from a fresh dialog.
                mLoadingDialog = null;
            }

        }
    }

public LoadingDialog() {

	}

public Dialog showCustomDialogForLoading(Activity mActivity) {
	// Same as the two-argument form, with the default message.
	initCustomDiaLoading(mActivity,"加载中...");
	return mCustomLoadingDialog;
}

public Dialog showCustomDialogForLoading(Activity mActivity, String msg) {
	initCustomDiaLoading(mActivity,msg);
	return mCustomLoadingDialog;
}

private void initCustomDiaLoading(Activity mActivity, String msg) {
	View view = LayoutInflater.from(mActivity).inflate(R.layout.exl_dialog_loading,
			null);
	TextView textView = view.findViewById(R.id.tv_loadview_msg);
	textView.setText(msg);
	// A second call closes this instance's earlier dialog first.
	cancelCustomDialogForLoading();
	mCustomLoadingDialog = new Dialog(mActivity, R.style.exl_customdialog);
	mCustomLoadingDialog.setCancelable(true);
	mCustomLoadingDialog.setCanceledOnTouchOutside(false);
	// An application window on the activity, which any app may show; it must be set before show().
	mCustomLoadingDialog.getWindow().setType(
			WindowManager.LayoutParams.TYPE_APPLICATION);
	mCustomLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.MATCH_PARENT));
	mCustomLoadingDialog.show();
}

/**
 * 关闭该对象的加载提示框
 *
 * @return void
 */
public void cancelCustomDialogForLoading() {
	// The field is not cleared, so the dialog stays referenced until the next custom show replaces
	// it.
	if (mCustomLoadingDialog != null) {
		mCustomLoadingDialog.cancel();
	}
}
}
