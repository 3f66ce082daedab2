/*
 * Stand-in for RollViewPager's ColorPointHintView: a small working replacement written from this
 * app's callers.
 */
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of round dots, one per page; the current page's dot has the focus color. RollPagerView sets
 * the number of dots and the current one.
 */
public class ColorPointHintView extends LinearLayout {
    private final int mFocusColor;
    private final int mNormalColor;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.mFocusColor = focusColor;
        this.mNormalColor = normalColor;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows length dots, the first one current.
     */
    public void initView(int length) {
        removeAllViews();
        int size = dp(6);
        for (int i = 0; i < length; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(dp(3), 0, dp(3), 0);
            addView(dot, params);
        }
        setCurrent(0);
    }

    /**
     * Gives the dot of page current the focus color and the others the normal color.
     */
    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == current ? mFocusColor : mNormalColor);
            getChildAt(i).setBackground(drawable);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
