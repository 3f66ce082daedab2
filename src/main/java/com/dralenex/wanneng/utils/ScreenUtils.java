package com.dralenex.wanneng.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * Sets this window's brightness from a value of 0 to 100 (100 is full brightness); it does not
     * change the system setting.
     */
    public static void setScreenBrightness(int brightness, Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness / 100f;
        window.setAttributes(lp);
    }

    /**
     * dp to whole pixels, rounded, e.g. 12 dp at density 2.0 gives 24.
     */
    public static int dpToPxInt(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
