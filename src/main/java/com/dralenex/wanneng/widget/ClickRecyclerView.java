/*
 * RecyclerView that watches every touch it dispatches to spot a short tap and report it through
 * OnTabListener.onCenterClick, while still passing each event on so scrolling and child clicks
 * keep working. Down records position and time, move may flag the gesture as a move, and up fires
 * the callback when no move was flagged.
 */
package com.dralenex.wanneng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.niuyue.common.commonutils.DensityUtil;

public class ClickRecyclerView extends RecyclerView {

    private long time = 0;
    private boolean isMove = false;
    private int downY;
    private int moveLength = 0;
    private int screenHeight;

    public ClickRecyclerView(Context context) {
        super(context);
        initData(context);
    }

    public ClickRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public ClickRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context mContext) {
        // moveLength is the vertical drift limit in pixels, from dip2px(1).
        moveLength = DensityUtil.dip2px(mContext, 1);
        screenHeight = DensityUtil.getHeiht(mContext);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getY();
                time = System.currentTimeMillis();
                isMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Vertical drift beyond moveLength, or a hold longer than 1000ms, flags a move;
                // horizontal drift is not checked. With moveLength 3, a finger going from y 100 to
                // 104 sets the flag.
                if (Math.abs(ev.getY() - downY) > moveLength || System.currentTimeMillis() - time > 1000) {
                    isMove = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap is an up within 200ms of down with no move flagged. The flag is cleared
                // here and on the next down, as a cancelled gesture ends with no up.
                if (System.currentTimeMillis() - time < 200 && !isMove) {
                    if (null != onTabListener) {
                        onTabListener.onCenterClick();
                    }
                }
                isMove = false;
                break;
            default:
                break;
        }
        // The tap check never consumes the event, so the list still scrolls normally.
        return super.dispatchTouchEvent(ev);
    }

    private OnTabListener onTabListener;

    public void setOnTabListener(OnTabListener onTabListener) {
        this.onTabListener = onTabListener;
    }

    public interface OnTabListener {
        void onCenterClick();
    }
}
