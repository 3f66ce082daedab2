package com.dralenex.wanneng.bean;

/**
 * theme is public and also has accessors; both routes change one value.
 */
public class ReadTheme {
     public int theme;

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }
}
