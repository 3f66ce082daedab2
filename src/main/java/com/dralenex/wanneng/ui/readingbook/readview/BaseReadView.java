/*
 * A page-turning reader view that has a PageFactory render pages into two full-screen off-screen
 * bitmaps, current and next, while subclasses supply the turn geometry and drawing through
 * abstract hooks. A touch down picks the direction from the half of the screen pressed, asks the
 * factory for the previous or next page and draws it into the next-page canvas; moves track the
 * finger, and up or cancel finishes the turn, rolls it back or reports a center tap. Setting
 * changes redraw through the same factory and invalidate, and most of them redraw only after
 * isPrepared has been set by init or jumpToChapter.
 */
package com.dralenex.wanneng.ui.readingbook.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.app.niuyue.common.commonutils.DisplayUtil;
import com.app.niuyue.common.commonutils.ToastUitl;
import com.dralenex.wanneng.R;
import com.dralenex.wanneng.bean.BookReadBean;
import com.dralenex.wanneng.bean.BookStatus;
import com.dralenex.wanneng.manager.SettingManager;
import com.dralenex.wanneng.manager.ThemeManager;
import com.dralenex.wanneng.ui.readingbook.callback.OnReadStateChangeListener;

import java.util.List;

public abstract class BaseReadView extends View {

    private Context context;
    //屏幕宽高
    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;

    protected OnReadStateChangeListener listener;

    /**
     * Down position as float, used to pick the turn direction and to measure the center-tap
     * distance.
     */
    protected float actiondownX;
    protected float actiondownY;
    protected Bitmap mCurPageBitmap = null;//当前页的Bitmap
    protected Bitmap mNextPageBitmap = null;
    protected Canvas mCurrentPageCanvas;//当前页的Canvas
    protected Canvas mNextPageCanvas;
    /**
     * Current finger point, read by the subclass geometry; resetTouchPoint parks it at (0.1, 0.1).
     */
    protected PointF mTouch = new PointF();
    /**
     * Horizontal drag from the down point, e.g. a down at x 700 followed by a move to 500 gives
     * -200; zeroed on down and on reset.
     */
    protected float touch_down = 0;
    Scroller mScroller;
    protected PageFactory pagefactory = null;
    /**
     * Gates redraws in setFontSize, setTextColor and setBattery; set at the end of a successful
     * init or by jumpToChapter.
     */
    public boolean isPrepared = false;
    private long et = 0; // 按下时间
    private int dx; // 按下x坐标值
    private int dy; // 按下y坐标值
    private boolean cancel = false; // 是否取消翻页
    private boolean center = false; // 是中心区域
    protected String bookId; // 书籍id

    public BaseReadView(Context context, String bookId, List<BookReadBean.MessageBean> bookList,
                        OnReadStateChangeListener listener) {
        super(context);
        this.context = context;
        // Only on API level 16 is the view switched to a software layer; other levels keep the
        // default layer type.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        this.listener = listener;
        this.bookId = bookId;
        mScreenWidth = DisplayUtil.getScreenWidth(context);
        mScreenHeight = DisplayUtil.getScreenHeight(context);
        // Each ARGB_8888 bitmap takes width times height times 4 bytes, e.g. 1080 x 1920 gives
        // 8,294,400 bytes; both are recycled in onDetachedFromWindow.
        mCurPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);
        mNextPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);

        mCurrentPageCanvas = new Canvas(mCurPageBitmap);
        mNextPageCanvas = new Canvas(mNextPageBitmap);
        mScroller = new Scroller(getContext());

        // The factory receives the same listener, so its own callbacks reach the caller directly.
        pagefactory = new PageFactory(getContext(), bookId, bookList);
        pagefactory.setOnReadStateChangeListener(listener);
    }

    public PageFactory getPagefactory() {
        return pagefactory;
    }

    /**
     * Runs once. If openBook returns 0 or an exception is thrown, isPrepared stays false so init
     * can be retried; the exception is logged.
     */
    public synchronized void init(int theme) {
        if (!isPrepared) {
            try {
                pagefactory.setBgBitmap(ThemeManager.getThemeDrawable(context, theme));
                // Index 0 of the saved progress is passed as the chapter and indices 1 and 2 as
                // the position pair.
                int[] progress = SettingManager.getInstance().getReadProgress(bookId);
                if (pagefactory.openBook(progress[0], new int[]{progress[1], progress[2]}) == 0) {
                    listener.onLoadChapterFailure(progress[0]);
                    return;
                }
                Log.e("exl", "绘制当前页");
                // Both canvases are drawn from the same factory state, so the current and next
                // bitmaps start out identical.
                pagefactory.onDraw(mCurrentPageCanvas);
                Log.e("exl", "绘制下一页");
                pagefactory.onDraw(mNextPageCanvas);
                postInvalidate();
            } catch (Exception ex) {
                Log.e("exl", "init", ex);
                return;
            }
            isPrepared = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.e("exl", "action down");
                et = System.currentTimeMillis();
                dx = (int) event.getX();
                dy = (int) event.getY();
                mTouch.x = dx;
                mTouch.y = dy;
                actiondownX = dx;
                actiondownY = dy;
                touch_down = 0;
                // The current canvas is redrawn before the factory moves, so mCurPageBitmap holds
                // the page being left.
                pagefactory.onDraw(mCurrentPageCanvas);
                // The center zone is the middle third on both axes with integer bounds, e.g. 360
                // to 720 inclusive on a 1080-wide screen; a down there only sets center, and no
                // page is loaded.
                if (actiondownX >= mScreenWidth / 3 && actiondownX <= mScreenWidth * 2 / 3
                        && actiondownY >= mScreenHeight / 3 && actiondownY <= mScreenHeight * 2 / 3) {
                    Log.e("exl", "action down  center = true");
                    center = true;
                    return true;
                }
                center = false;
                // The corner is derived from the down point before any page is fetched, for the
                // subclass geometry.
                calcCornerXY(actiondownX, actiondownY);
                // Left half turns back and right half turns forward, e.g. x 539 on a 1080-wide
                // screen goes back and x 540 goes forward.
                if (actiondownX < mScreenWidth / 2) {
                    BookStatus status = pagefactory.prePage();
                    // Returning false from a down stops Android from delivering the rest of this
                    // gesture to the view, so no move or up follows.
                    if (status == BookStatus.NO_PRE_PAGE) {
                        ToastUitl.showShort(context, context.getString(R.string.exl_meiyoushangyiye));
                        return false;
                    } else if (status == BookStatus.LOAD_SUCCESS) {
                        // Any running turn is stopped before the newly fetched page is drawn into
                        // the next canvas.
                        abortAnimation();
                        pagefactory.onDraw(mNextPageCanvas);
                    } else {
                        // Any status other than success or no previous page also refuses the
                        // gesture, without a toast.
                        return false;
                    }
                } else if (actiondownX >= mScreenWidth / 2) {
                    BookStatus status = pagefactory.nextPage();
                    if (status == BookStatus.NO_NEXT_PAGE) {
                        ToastUitl.showShort(context, context.getString(R.string.exl_meiyouxiayiye));
                        return false;
                    } else if (status == BookStatus.LOAD_SUCCESS) {
                        abortAnimation();
                        pagefactory.onDraw(mNextPageCanvas);
                    } else {
                        return false;
                    }
                }
                // onFlip fires once per accepted down, before both bitmaps are handed to the
                // subclass.
                listener.onFlip();
                setBitmaps(mCurPageBitmap, mNextPageBitmap);
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("exl", "action move");
                if (center) {
                    return true;
                }
                int x = (int) event.getX();
                int y = (int) event.getY();
                cancel = false;
                // cancel is recomputed from the last step only: a backward turn is cancelled if
                // the finger last moved left, a forward one if it last moved right. A down at
                // exactly half the width fetches the next page but matches neither branch, so
                // cancel stays false.
                if (actiondownX < mScreenWidth / 2) { // 上一页
                    cancel = x < mTouch.x;
                } else if (actiondownX > mScreenWidth / 2) { // 下一页
                    cancel = x > mTouch.x;
                }
                mTouch.x = x;
                mTouch.y = y;
                touch_down = (mTouch.x - actiondownX);
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Log.e("exl", "action uo/cancel");
                long ut = System.currentTimeMillis();
                int ux = (int) event.getX();
                int uy = (int) event.getY();
                // center is not cleared on this path; the next down resets it. A center drag of 5
                // px or more does nothing beyond the reset.
                if (center) {
                    Log.e("exl", "action uo/cancel resetTouchPoint");
                    resetTouchPoint();
                    if (Math.abs(ux - actiondownX) < 5 && Math.abs(uy - actiondownY) < 5) {
                        Log.e("exl", "action uo/cancel onCenterClick");
                        listener.onCenterClick();
                        return false;
                    }
                } else {
                    // A release within 10 px of the down point counts as a tap: under 1000 ms
                    // completes the turn, longer cancels the factory's page move and restores the
                    // view.
                    if (Math.abs(ux - dx) < 10 && Math.abs(uy - dy) < 10) {
                        if (ut - et < 1000) {
                            Log.e("exl", "单击");
                            startAnimation();
                        } else {
                            Log.e("exl", "长按");
                            pagefactory.cancelPage();
                            restoreAnimation();
                        }
                        postInvalidate();
                        break;
                    }
                    // Otherwise the last drag direction decides between rolling back and
                    // completing the turn.
                    if (cancel) {
                        restoreAnimation();
                        postInvalidate();
                    } else {
                        Log.e("exl", "startAnimation postInvalidate");
                        startAnimation();
                        postInvalidate();
                    }
                    cancel = false;
                    center = false;
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The geometry is computed first; the four layers then paint in this order, each over the
        // previous one.
        calcPoints();
        drawCurrentPageArea(canvas);
        drawNextPageAreaAndShadow(canvas);
        drawCurrentPageShadow(canvas);
        drawCurrentBackArea(canvas);
    }

    /**
     * Parks the touch point near the top-left corner, clears the drag distance and recomputes the
     * corner from that point before a redraw.
     */
    protected void resetTouchPoint() {//横/纵轴上做小位移
        mTouch.x = 0.1f;
        mTouch.y = 0.1f;
        touch_down = 0;
        calcCornerXY(mTouch.x, mTouch.y);
    }

    /**
     * Opens the chapter at position {0, 0}; unlike init and setPosition, no failure callback is
     * sent, and isPrepared becomes true whatever openBook returns.
     */
    public void jumpToChapter(int chapter) {
        resetTouchPoint();
        pagefactory.resetCurPage();
        pagefactory.openBook(chapter, new int[]{0, 0});

        if (!isPrepared) {
            isPrepared = true;
        }
        pagefactory.onDraw(mCurrentPageCanvas);
        pagefactory.onDraw(mNextPageCanvas);
        postInvalidate();
    }

    /**
     * The factory font always changes, but redrawing and saving the size happen only once
     * prepared, so an early call is not persisted.
     */
    public synchronized void setFontSize(int fontSize) {
        resetTouchPoint();
        pagefactory.setTextFont(fontSize);
        if (isPrepared) {
            pagefactory.onDraw(mCurrentPageCanvas);
            pagefactory.onDraw(mNextPageCanvas);
            SettingManager.getInstance().saveFontSize(fontSize);
            postInvalidate();
        }
    }

    /**
     * Same gating as setFontSize, without persisting the colors.
     */
    public synchronized void setTextColor(int textColor, int titleColor) {
        resetTouchPoint();
        pagefactory.setTextColor(textColor, titleColor);
        if (isPrepared) {
            pagefactory.onDraw(mCurrentPageCanvas);
            pagefactory.onDraw(mNextPageCanvas);
            postInvalidate();
        }
    }

    /**
     * Only the current page bitmap is redrawn with the new level.
     */
    public void setBattery(int level) {
        pagefactory.setBattery(level);
        if (isPrepared) {
            pagefactory.onDraw(mCurrentPageCanvas);
            postInvalidate();
        }
    }

    /**
     * The time is only stored and shows up on the next factory draw.
     */
    public void setTime(String time) {
        pagefactory.setTime(time);
    }

    /**
     * pos uses the saved-progress layout: chapter first, then the position pair. Only the current
     * bitmap is redrawn after a successful open.
     */
    public void setPosition(int[] pos) {
        if (pagefactory.openBook(pos[0], new int[]{pos[1], pos[2]}) == 0) {
            listener.onLoadChapterFailure(pos[0]);
            return;
        }
        pagefactory.onDraw(mCurrentPageCanvas);
        postInvalidate();
    }

    public int[] getReadPos() {
        return pagefactory.getPosition();
    }

    abstract public void setTheme(int themeId);

    /**
     * Every '@' in the factory's headline is removed.
     */
    public String getHeadLine() {
        return pagefactory.getHeadLineStr().replaceAll("@", "");
    }

    /**
     * Hook order from onTouchEvent: calcCornerXY on down and on reset, abortAnimation before a new
     * page is drawn, setBitmaps after a successful fetch, then startAnimation or restoreAnimation
     * on release.
     */
    abstract protected void calcPoints();
    abstract protected void calcCornerXY(float x, float y);
    abstract protected void startAnimation();
    abstract protected void setBitmaps(Bitmap bm1, Bitmap bm2);
    abstract protected void abortAnimation();
    abstract protected void restoreAnimation();
    abstract protected void drawCurrentPageArea(Canvas canvas);
    abstract protected void drawNextPageAreaAndShadow(Canvas canvas);
    abstract protected void drawCurrentPageShadow(Canvas canvas);
    abstract protected void drawCurrentBackArea(Canvas canvas);

    /**
     * The bitmaps are created only in the constructor, and nothing here recreates them after they
     * are recycled and nulled.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pagefactory != null)
            pagefactory.recycle();
        if (mCurPageBitmap != null && !mCurPageBitmap.isRecycled()) {
            mCurPageBitmap.recycle();
            mCurPageBitmap = null;
        }

        if (mNextPageBitmap != null && !mNextPageBitmap.isRecycled()) {
            mNextPageBitmap.recycle();
            mNextPageBitmap = null;
        }
    }
}
