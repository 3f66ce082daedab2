package com.dralenex.wanneng.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralenex.wanneng.app.SampleApplication;
import com.dralenex.wanneng.utils.ScreenUtils;

/**
 * Reader settings kept in preferences: the reading position per book, theme, font size (px) and
 * brightness.
 */
public class SettingManager {

    private static SettingManager manager;

    public static SettingManager getInstance() {
        return manager != null ? manager : (manager = new SettingManager());
    }

    // Looked up on every call, so the preferences always belong to the running application.
    private SharedPreferences prefs() {
        return SampleApplication.getInstance().getSharedPreferences("read_setting", Context.MODE_PRIVATE);
    }

    /**
     * chapter is 1-based; start and end are the current page's character offsets in its text.
     */
    public void saveReadProgress(String bid, int chapter, int start, int end) {
        prefs().edit().putInt(bid + "-chapter", chapter)
                .putInt(bid + "-start", start)
                .putInt(bid + "-end", end).apply();
    }

    /**
     * {chapter, start, end}; {1, 0, 0} when nothing is saved.
     */
    public int[] getReadProgress(String bid) {
        SharedPreferences sp = prefs();
        return new int[]{sp.getInt(bid + "-chapter", 1), sp.getInt(bid + "-start", 0), sp.getInt(bid + "-end", 0)};
    }

    public void removeReadProgress(String bid) {
        prefs().edit().remove(bid + "-chapter").remove(bid + "-start").remove(bid + "-end").apply();
    }

    public int getReadTheme() {
        return prefs().getInt("readTheme", 0);
    }

    public void saveReadTheme(int theme) {
        prefs().edit().putInt("readTheme", theme).apply();
    }

    /**
     * In pixels; 18 dp when nothing is saved.
     */
    public int getReadFontSize() {
        return prefs().getInt("readFontSize", ScreenUtils.dpToPxInt(SampleApplication.getInstance(), 18));
    }

    public void saveFontSize(int fontSize) {
        prefs().edit().putInt("readFontSize", fontSize).apply();
    }

    /**
     * 0 to 100, the brightness seek bar's range.
     */
    public int getReadBrightness() {
        return prefs().getInt("readBrightness", 50);
    }

    public void saveReadBrightness(int brightness) {
        prefs().edit().putInt("readBrightness", brightness).apply();
    }
}
