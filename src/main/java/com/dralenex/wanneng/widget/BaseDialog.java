/*
 * Abstract Dialog base that applies the Dialog_bocop theme when no theme is passed and declares
 * two callback interfaces: one hands back a string when a positive button is clicked, the other an
 * item position. onCreate and dismiss only delegate to Dialog.
 */
package com.dralenex.wanneng.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dralenex.wanneng.R;

/**
 * BaseDialog
 */

public abstract class BaseDialog extends Dialog {
    protected static final float ALPHA = 1.0f;

    public BaseDialog(Context context) {
        super(context, R.style.Dialog_bocop);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface ButtonListener {
        void OnPositiveButtonClickListener(String date);
    }
    public interface OnDialogItemClickListener {
        void onDiaogItemClick(int position);
    }

    /**
     * 窗口函数 初始化定义
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void dismiss() {
        super.dismiss();
    }

}
