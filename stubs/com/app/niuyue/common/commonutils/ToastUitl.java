/*
 * Stand-in for the niuyue common library's ToastUitl: a small working replacement written from this
 * app's callers.
 */
package com.app.niuyue.common.commonutils;

import android.content.Context;
import android.widget.Toast;

public class ToastUitl {

    /**
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     */
    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }
}
