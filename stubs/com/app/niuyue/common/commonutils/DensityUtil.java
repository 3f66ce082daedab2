/*
 * Stand-in for the niuyue common library's DensityUtil: a small working replacement written from
 * this app's callers.
 */
package com.app.niuyue.common.commonutils;

import android.content.Context;

public class DensityUtil {

    /**
     * Converts dp to whole pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Screen height in pixels.
     */
    public static int getHeiht(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
