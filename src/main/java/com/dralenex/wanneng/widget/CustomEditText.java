/*
 * EditText that shows a clear icon in its right compound-drawable slot while it has focus and
 * holds text, and empties the text when a touch is lifted over that icon. Focus changes and text
 * changes both route through setClearIconVisible, and hasFocus keeps the last focus state so text
 * edits only show the icon while focused.
 */
package com.dralenex.wanneng.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.dralenex.wanneng.R;

/**
 * 带清除的EditText
 */
public class CustomEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;

    private Context context;
    private boolean hasFocus;

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();

    }

    private void init() {

        // A right drawable set in XML is used if present, else ic_del; bounds are set because
        // setCompoundDrawables draws with the drawable's own bounds.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.ic_del);
        }
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());

        setClearIconVisible(false);

        // The view is its own focus listener, so a later setOnFocusChangeListener call from
        // outside would replace it.
        setOnFocusChangeListener(this);

        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (mClearDrawable != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                // x must lie between the start of the right drawable-plus-padding area and the
                // plain right padding: width 300, padding 10 and total right padding 60 give 240 <
                // x < 290. y must fall in the drawable-height band centred vertically.
                boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight())) && (x < (getWidth() - getPaddingRight()));
                Rect rect = mClearDrawable.getBounds();
                int height = rect.height();
                int y = (int) event.getY();
                int distance = (getHeight() - height) / 2;
                boolean isInnerHeight = (y > distance && y < (distance + height));

                if (isInnerHeight && isInnerWidth) {
                    // Clearing fires onTextChanged, which hides the icon while focused; the event
                    // still goes on to super.
                    this.setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
