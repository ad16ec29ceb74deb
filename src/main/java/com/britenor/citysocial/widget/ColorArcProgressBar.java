/*
 * Draws a score gauge: a translucent 270° track starting at 135°, which is lower left because
 * Android angles run clockwise from 3 o'clock, with a round-capped gradient arc over it whose
 * sweep is the clamped value's share of 270°. setCurrentValues stores the value and asks for a
 * redraw. onSizeChanged fits a square arc box into the padded view and builds the gradient shader
 * around its centre. onDraw paints the track first and the progress arc on top of it.
 */
package com.britenor.citysocial.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 彩色圆弧进度（城市信用分）：一段 270° 的底弧，上面按 当前值/最大值 画一段渐变色的弧。
 * The value is clamped to 0..MAX_VALUES (100); the number itself is shown by the screen's own
 * TextView in the middle.
 */
public class ColorArcProgressBar extends View {

    /**
     * Value that fills the whole 270° sweep; setCurrentValues clamps to it.
     */
    private static final float MAX_VALUES = 100f;
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final int[] COLORS = {Color.parseColor("#8BE27A"), Color.parseColor("#FFD54F"),
            Color.parseColor("#FF8A1F"), Color.parseColor("#8BE27A")};
    /** Green at the start of the arc, yellow halfway, orange at its end (270° of 360°). */
    private static final float[] POSITIONS = {0f, 0.375f, 0.75f, 1f};

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private float mCurrentValues = 0;

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 10dp in pixels, shared by both paints so the progress arc lies exactly over the track;
        // e.g. 30px at density 3.
        float strokeWidth = 10 * context.getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);
        mBgPaint.setStrokeWidth(strokeWidth);
        mBgPaint.setColor(Color.parseColor("#40FFFFFF"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * 设置当前值（0 到 100），并重画。
     */
    public void setCurrentValues(float currentValues) {
        // Clamps e.g. 130 to 100 and -5 to 0, so the sweep in onDraw stays within 0..270°.
        mCurrentValues = Math.max(0, Math.min(MAX_VALUES, currentValues));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A stroke is centred on its path, so the box is inset by half the stroke width; otherwise
        // the outer half of the ring would be cut off at the view's edges.
        float half = mBgPaint.getStrokeWidth() / 2;
        // Largest square that fits in the padded area; e.g. 300x200 with no padding gives 200,
        // centred at left 50, top 0.
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        mArcRect.set(left + half, top + half, left + size - half, top + size - half);
        // The gradient starts where the arc starts.
        SweepGradient gradient = new SweepGradient(mArcRect.centerX(), mArcRect.centerY(), COLORS, POSITIONS);
        Matrix matrix = new Matrix();
        // A SweepGradient starts at 0° (3 o'clock). Rotating it by 135° around the centre moves
        // gradient position 0 to the arc's start, so POSITIONS 0..0.75 cover exactly the 270° arc.
        matrix.setRotate(START_ANGLE, mArcRect.centerX(), mArcRect.centerY());
        gradient.setLocalMatrix(matrix);
        mProgressPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(mArcRect, START_ANGLE, SWEEP_ANGLE, false, mBgPaint);
        // E.g. value 60 gives 270 * 60 / 100 = 162°.
        float sweep = SWEEP_ANGLE * mCurrentValues / MAX_VALUES;
        // At value 0 only the track is drawn.
        if (sweep > 0) {
            canvas.drawArc(mArcRect, START_ANGLE, sweep, false, mProgressPaint);
        }
    }
}
