package com.dralenex.wanneng.ui.readingbook.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.core.content.ContextCompat;

import com.dralenex.wanneng.R;
import com.dralenex.wanneng.bean.BookReadBean;
import com.dralenex.wanneng.manager.ThemeManager;
import com.dralenex.wanneng.ui.readingbook.callback.OnReadStateChangeListener;

import java.util.List;

/**
 * Turns pages with a horizontal slide: while dragging, the current page moves with the finger
 * and uncovers the page it turns to; on release the Scroller finishes or undoes the turn.
 */
public class PageWidget extends BaseReadView {

    private boolean mIsNext; // 向后翻页
    private int mOffset; // current page's x offset, -width to width

    public PageWidget(Context context, String bookId, List<BookReadBean.MessageBean> chaptersList,
                      OnReadStateChangeListener listener) {
        super(context, bookId, chaptersList, listener);
    }

    @Override
    public void setTheme(int theme) {
        resetTouchPoint();
        pagefactory.setBgBitmap(ThemeManager.getThemeDrawable(getContext(), theme));
        boolean night = theme == ThemeManager.NIGHT;
        pagefactory.setTextColor(ContextCompat.getColor(getContext(), night ? R.color.chapter_content_night : R.color.chapter_content_day),
                ContextCompat.getColor(getContext(), night ? R.color.chapter_title_night : R.color.chapter_title_day));
        if (isPrepared) {
            pagefactory.onDraw(mCurrentPageCanvas);
            pagefactory.onDraw(mNextPageCanvas);
            postInvalidate();
        }
    }

    @Override
    protected void calcPoints() {
        // The current page follows the drag only towards the side it turns to.
        mOffset = (int) (mIsNext ? Math.max(-mScreenWidth, Math.min(0, touch_down))
                : Math.min(mScreenWidth, Math.max(0, touch_down)));
    }

    @Override
    protected void calcCornerXY(float x, float y) {
        // As BaseReadView decides: a press on the right half turns forward.
        mIsNext = x >= mScreenWidth / 2;
    }

    @Override
    protected void startAnimation() {
        int from = (int) touch_down;
        int to = mIsNext ? -mScreenWidth : mScreenWidth;
        mScroller.startScroll(from, 0, to - from, 0, 300);
    }

    @Override
    protected void abortAnimation() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    @Override
    protected void restoreAnimation() {
        // BaseReadView calls cancelPage only for a long press; a drag taken back must undo the
        // turn too (a second cancelPage changes nothing).
        pagefactory.cancelPage();
        int from = (int) touch_down;
        mScroller.startScroll(from, 0, -from, 0, 300);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            touch_down = mScroller.getCurrX();
            postInvalidate();
        }
    }

    @Override
    protected void setBitmaps(Bitmap bm1, Bitmap bm2) {
        mCurPageBitmap = bm1;
        mNextPageBitmap = bm2;
    }

    @Override
    protected void drawCurrentPageArea(Canvas canvas) {
        canvas.drawBitmap(mCurPageBitmap, mOffset, 0, null);
    }

    @Override
    protected void drawNextPageAreaAndShadow(Canvas canvas) {
        // Only the strip the current page has uncovered.
        canvas.save();
        if (mOffset < 0) {
            canvas.clipRect(mScreenWidth + mOffset, 0, mScreenWidth, mScreenHeight);
        } else {
            canvas.clipRect(0, 0, mOffset, mScreenHeight);
        }
        canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
        canvas.restore();
    }

    @Override
    protected void drawCurrentPageShadow(Canvas canvas) {
        // A slide has no shadow.
    }

    @Override
    protected void drawCurrentBackArea(Canvas canvas) {
        // Nor a back side.
    }
}
