/*
 * Stand-in for the niuyue common library's DisplayUtil: a small working replacement written from
 * this app's callers.
 */
package com.app.niuyue.common.commonutils;

import android.content.Context;

/**
 * The conversions are DensityUtil's.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return DensityUtil.getHeiht(context);
    }
}
