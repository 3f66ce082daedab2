/*
 * A ScrollView that keeps its touch gestures from enclosing views, so it can scroll while nested
 * inside another scrolling container.
 */
package com.dralenex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ExlScrollView extends ScrollView  {
    public ExlScrollView(Context context) {
        super(context);
    }

    public ExlScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExlScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExlScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }




    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Re-requested on every intercept check, so a parent such as an outer scroll view does not
        // take over the gesture while this view receives it.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }


}
