package com.dralenex.wanneng.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Reader themes as background colours: 0 to 4 are day themes, 5 is night.
 */
public class ThemeManager {

    public static final int NIGHT = 5;

    // White, parchment, green, blue, pink, night.
    private static final int[] COLORS = {0xFFF8F8F8, 0xFFEBDFC3, 0xFFCCE8CF, 0xFFDCE2F1, 0xFFF5E4E8, 0xFF1C1C1C};

    public static void setReaderTheme(int theme, View view) {
        view.setBackgroundColor(COLORS[theme]);
    }

    /**
     * A one-pixel bitmap of the theme's colour; PageFactory stretches it over the page.
     */
    public static Bitmap getThemeDrawable(Context context, int theme) {
        return Bitmap.createBitmap(new int[]{COLORS[theme]}, 1, 1, Bitmap.Config.ARGB_8888);
    }
}
