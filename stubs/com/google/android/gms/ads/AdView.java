/*
 * Plain stand-in for Google Mobile Ads (19.x API): the banner view.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * There is no ad service, so it stays an empty frame (zero-sized when its layout wraps its
 * content).
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing to load: the banner stays empty.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
