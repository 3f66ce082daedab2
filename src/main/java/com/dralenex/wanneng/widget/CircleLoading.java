/*
 * Draws a small circular indicator in one of three styles: a spinning arc while loading, a cross
 * inside a ring, or two joined strokes inside a ring. Two infinite ObjectAnimators drive startP
 * and endP through the custom Properties below, and each setter invalidates, so the animators are
 * what repaint the moving arc. onLayout builds the ring rectangle that every style draws with, so
 * drawing relies on layout having run. fork(), cancel() and loading() switch the style and stop or
 * start the animators, and detaching from the window stops them.
 */
package com.dralenex.wanneng.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.app.niuyue.common.commonutils.DisplayUtil;
import com.dralenex.wanneng.R;

public class CircleLoading extends View {

    private static final int STYLE_LOADING = 1;
    private static final int STYLE_FORK = 2;
    private static final int STYLE_CANCEL = 3;

    private int mForkColor;
    private int mTextColor;

    private int mBorderColor;
    private int mBorderWidth;

    private int mCancelColor;

    private float mTextSize;

    private Paint mRectPaint;
    private Paint mTextPaint;
    private Paint mForkPaint;
    private Paint mCancelPaint;

    private int style;
    private int diameter;

    private RectF mCircleRect;
    private Path mLoadingPath;

    private float startP;
    private float endP;
    private float progress;

    private boolean isShowProgress;

    /**
     * 控制动画时，true,弧形从头部开始运动；false，弧形从尾部开始运动
     */
    private boolean isRepeat;

    private Context mContext;
    private Rect mTextRect;

    /**
     * Gives ObjectAnimator typed access to startP; because only an end value is supplied to the
     * animator, get is read for the start value when the animator starts.
     */
    Property<CircleLoading, Float> startProperty = new Property<CircleLoading, Float>(Float.class,
            "start") {
        @Override
        public Float get(CircleLoading object) {
            return object.getStartP();
        }

        @Override
        public void set(CircleLoading object, Float value) {
            object.setStartP(value);
        }
    };

    /**
     * Same access for endP, which drawArc uses as a sweep length rather than an end angle.
     */
    Property<CircleLoading, Float> endProperty = new Property<CircleLoading, Float>(Float.class, "end") {
        @Override
        public Float get(CircleLoading object) {
            return object.getEndP();
        }

        @Override
        public void set(CircleLoading object, Float value) {
            object.setEndP(value);
        }
    };

    private ObjectAnimator objectAnimatorStart;
    private ObjectAnimator objectAnimatorEnd;

    public CircleLoading(Context context) {
        this(context, null);
    }

    public CircleLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Each colour falls back to colorPrimary; text size falls back to dip2px(10) and ring
        // width to dip2px(1).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleLoading);

        mCancelColor = typedArray.getColor(R.styleable.CircleLoading_cl_cancelColor, ContextCompat.getColor(context, R.color.colorPrimary));
        mBorderColor = typedArray.getColor(R.styleable.CircleLoading_cl_ringColor, ContextCompat.getColor(context, R.color.colorPrimary));
        mForkColor = typedArray.getColor(R.styleable.CircleLoading_cl_forkColor, ContextCompat.getColor(context, R.color.colorPrimary));
        mTextColor = typedArray.getColor(R.styleable.CircleLoading_cl_textColor, ContextCompat.getColor(context, R.color.colorPrimary));

        mTextSize = typedArray.getDimension(R.styleable.CircleLoading_cl_textSize, DisplayUtil.dip2px(context, 10));
        mBorderWidth = (int) typedArray.getDimension(R.styleable.CircleLoading_cl_ringWidth, DisplayUtil.dip2px(context, 1));

        // The attribute default is STYLE_CANCEL (3), which the mapping below turns into the
        // loading style.
        int styleInt = typedArray.getInt(R.styleable.CircleLoading_cl_style, STYLE_CANCEL);
        typedArray.recycle();

        // Attribute values map as 1 to fork, 2 to cancel and anything else to loading, so they do
        // not match the STYLE_ constants' values.
        if (styleInt == 1) {
            style = STYLE_FORK;
        } else if(styleInt == 2){
            style = STYLE_CANCEL;
        }else{
            style = STYLE_LOADING;
        }
        mLoadingPath = new Path();
        mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mForkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCancelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRectPaint.setColor(mBorderColor);
        mTextPaint.setColor(mTextColor);
        mForkPaint.setColor(mForkColor);
        mCancelPaint.setColor(mCancelColor);
        mTextRect = new Rect();
        mTextPaint.setTextSize(mTextSize);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mForkPaint.setStyle(Paint.Style.STROKE);
        mCancelPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(mBorderWidth);
        mForkPaint.setStrokeWidth(mBorderWidth);
        mCancelPaint.setStrokeWidth(mBorderWidth);
        // The animators must exist before animationStart(); they are started here whatever style
        // was chosen and keep running until fork(), cancel() or detach stops them.
        initAnimator();
		mLoadingPath = new Path();
        animationStart();
    }

    /**
     * 开启动画
     */
    private void animationStart(){
        objectAnimatorEnd.start();
        objectAnimatorStart.start();
    }
    /**
     * 停止动画
     */
    private void animationStop(){
        objectAnimatorEnd.cancel();
        objectAnimatorStart.cancel();
    }

    /**
     * onMeasure
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default size is dip2px(30) each way. Under AT_MOST it is capped by the parent's limit,
        // e.g. a 60px default against a 40px limit gives 40px; under EXACTLY or UNSPECIFIED the
        // spec size is used as is.
        int mWidth = DisplayUtil.dip2px(mContext, 30);
        int mHeight = DisplayUtil.dip2px(mContext, 30);
        // 获取测量尺寸
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // 获取mode 为了识别wrap_content 属性
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == MeasureSpec.AT_MOST) {
            mWidth = Math.min(mWidth, widthSize);
        } else {
            mWidth = widthSize;
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            mHeight = Math.min(mHeight, heightSize);
        } else {
            mHeight = heightSize;
        }
        // 设置wrap_content属性值
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * onLayout
     *
     * @param changed
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The ring fits the smaller side minus one stroke width. With 30px measured and a 1px
        // ring: diameter 29, left and top 0 + 1 = 1, right and bottom 14 + 14 = 28 by integer
        // division, so the rect is (1, 1, 28, 28), anchored at the top-left corner.
        int min = Math.min(getMeasuredWidth(), getMeasuredHeight());
        diameter = min - mBorderWidth;
        // Rect的左边
        int circleLeft = diameter / 2 - diameter / 2;
        // Rec的top
        int circleTop = diameter / 2 - diameter / 2;
        // Rect的right
        int circleRight = diameter / 2 + diameter / 2;
        // Rec的bottom
        int circleBottom = diameter / 2 + diameter / 2;
        // 内部是一个圆形
        mCircleRect = new RectF(circleLeft + mBorderWidth, circleTop + mBorderWidth,
                circleRight, circleBottom);
    }


    public void setStartP(float startP) {
        this.startP = startP;
        invalidate();
    }

    public float getStartP() {
        return startP;
    }

    public void setEndP(float endP) {
        this.endP = endP;
        invalidate();
    }

    public float getEndP() {
        return endP;
    }

    private void initAnimator() {
        // With a single value the start is taken from startP when start() runs (0 on first
        // launch), and RESTART returns to it on every repeat, giving a steady 0 to 360 turn every
        // 1300ms.
        objectAnimatorStart = ObjectAnimator.ofFloat(this, startProperty, 360);
        objectAnimatorStart.setInterpolator(new LinearInterpolator());
        objectAnimatorStart.setDuration(1300);
        objectAnimatorStart.setRepeatMode(ValueAnimator.RESTART);
        objectAnimatorStart.setRepeatCount(ValueAnimator.INFINITE);

        objectAnimatorEnd = ObjectAnimator.ofFloat(this, endProperty, 360);
        // Same 1300ms period as the start animator but eased in and out, so the sweep grows at a
        // different rate from the rotation of its start angle.
        objectAnimatorEnd.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimatorEnd.setDuration(1300);
        objectAnimatorEnd.setRepeatMode(ValueAnimator.RESTART);
        objectAnimatorEnd.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorEnd.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Toggles once per cycle of the end animator, so drawArc alternates between its
                // growing and shrinking forms.
                isRepeat = !isRepeat;
            }
        });
    }

    /**
     * 绘制
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // mCircleRect is created in onLayout, so any of these draws needs a completed layout pass.
        if (style == STYLE_LOADING) {
            drawArc(canvas);
        } else if (style == STYLE_FORK) {
            drawFork(canvas);
        } else if (style == STYLE_CANCEL) {
            drawCancel(canvas);
        }
    }

    private void drawCancel(Canvas canvas) {
        // With min 40: points (10, 20), (16, 30) and (30, 13), since 40 / 4 and 40 / 3 use integer
        // division before widening to float; two lines join them and the ring is drawn round them.
        int min = Math.min(getMeasuredWidth(), getMeasuredHeight());
        float line5s = min / 4;
        float line4s = min / 2;
        float line4e = min / 2.5f;
        float line3e = min - min / 4;
        float line2e = min / 3;
        canvas.drawLine(line5s,line4s, line4e,line3e, mCancelPaint);
        canvas.drawLine(line4e,line3e, line3e,line2e, mCancelPaint);
        canvas.drawArc(mCircleRect, 0f, 360f, false, mRectPaint);
    }

    private void drawFork(Canvas canvas) {
        // With min 40 the corners are 10 and 30, so the two diagonals (10,10)-(30,30) and
        // (30,10)-(10,30) cross at the centre of that square.
        int min = Math.min(getMeasuredWidth(), getMeasuredHeight());
        int line2s = min / 4;
        int line2e = min - min / 4;
        canvas.drawLine(line2s, line2s, line2e, line2e, mForkPaint);
        canvas.drawLine(line2e, line2s, line2s, line2e, mForkPaint);
        canvas.drawArc(mCircleRect, 0f, 360f, false, mRectPaint);
    }

    private void drawArc(Canvas canvas) {
        mLoadingPath.reset();
        // On normal cycles the arc starts at startP and sweeps endP degrees. On alternate cycles
        // it starts at endP and sweeps endP - 360, a negative sweep drawn backwards: endP 90 draws
        // 270 degrees back from 90, and as endP nears 360 the sweep nears 0, so the arc shrinks
        // away; startP is ignored in that form.
        float startD = startP;
        float sweepD = endP;
        if (isRepeat) {
            sweepD -= 360;
            startD = endP;
        }
        mLoadingPath.addArc(mCircleRect, startD, sweepD);
        canvas.drawArc(mCircleRect, startD, sweepD, false, mRectPaint);
        if (isShowProgress) {
            drawText(canvas);
        }
    }

    private void drawText(Canvas canvas) {
        // progress is a fraction: 0.42 gives "42", and the cast truncates, so 0.999 gives "99".
        String text = "" + (int) (progress * 100);
        mTextPaint.getTextBounds(text, 0, text.length(), mTextRect);
        // Centres the text in the top-left square of side min: with min 60 and text bounds 14 wide
        // by 10 high, dx = 30 - 7 = 23 and baseline dy = 30 + 5 = 35.
        int dy = Math.min(getMeasuredHeight(), getMeasuredWidth()) / 2 + mTextRect.height() / 2;
        int dx = Math.min(getMeasuredHeight(), getMeasuredWidth()) / 2 - mTextRect.width() / 2;
        canvas.drawText(text, dx, dy, mTextPaint);
    }

    /**
     * Repaints once after stopping the animators, since nothing else triggers a redraw once they
     * stop.
     */
    public void fork() {
        style = STYLE_FORK;
        animationStop();
        invalidate();
    }

    public void loading() {
        style = STYLE_LOADING;
        // No invalidate here: the running animators call the setters, which invalidate on every
        // frame.
        animationStart();
    }

    public void cancel() {
        style = STYLE_CANCEL;
        animationStop();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinite animators once the view leaves the window; they start again only if
        // loading() is called.
        animationStop();
    }

    public boolean isFork() {
        return style == STYLE_FORK;
    }

    public boolean isLoading() {
        return style == STYLE_LOADING;
    }
    public boolean isCancel() {
        return style == STYLE_CANCEL;
    }


    /**
     * Does not invalidate; the new value appears on the next redraw, which in the loading style
     * comes from the animators.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * The number is drawn only in the loading style, from drawArc.
     */
    public void showProgress(boolean showProgress) {
        isShowProgress = showProgress;
    }

    public boolean isShowProgress() {
        return isShowProgress;
    }
}
