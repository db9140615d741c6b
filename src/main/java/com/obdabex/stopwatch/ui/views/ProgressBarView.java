/*
 * Draws a round-capped arc that starts at 122.5 degrees and sweeps clockwise by progress degrees,
 * up to 294. The arc uses a green, yellow and red sweep gradient, and a wider, faint blue blurred
 * copy is drawn over it. setMax must be called before setProgress, since setProgress divides by
 * max. setFull turns the colors solid red and draws the full sweep; reset returns to the
 * half-degree starting sweep.
 */
package com.obdabex.stopwatch.ui.views;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.obdabex.stopwatch.R;

public class ProgressBarView extends View {

    private Paint arcPaint;
    private Paint glowPaint;
    private RectF arcBounds;

    private int strokeWidth;
    /**
     * Maximum sweep in degrees. 122.5 + 294 ends at 56.5 degrees, so the 66-degree gap is centered
     * on 90 degrees, the bottom.
     */
    private final int maxSweep = 294;

    /**
     * Holds sweep degrees rather than a fraction.
     */
    float progress = 0.5f;
    private long max;
    private boolean full;

    public ProgressBarView(Context context) {
        super(context);
        initPaints();
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float value) {
        // Example: max 3600, value 1800 gives 1800.5 * 294 / 3600 ≈ 147.04 degrees. The +0.5 keeps
        // a small sweep at value 0.
        progress = (value + 0.5f) * maxSweep / max;
        invalidate();
    }

    private void initPaints() {
        strokeWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.circle_progress_thick);
        arcBounds = new RectF();
        arcPaint = new Paint();
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);
        glowPaint = new Paint();
        glowPaint.set(arcPaint);
        glowPaint.setColor(Color.argb(20, 74, 138, 255));
        glowPaint.setStrokeWidth(strokeWidth * 1.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both sides come from the measured width. The inset of half the stroke keeps the stroke
        // inside the view.
        int circle = getMeasuredWidth() - strokeWidth / 2;
        arcBounds.set(strokeWidth / 2, strokeWidth / 2, circle, circle);
        int colors[] = {
                ContextCompat.getColor(getContext(), R.color.turtleGreen),
                ContextCompat.getColor(getContext(), R.color.yellow),
                Color.RED
        };
        if(full) {
            colors = new int[]{
                    Color.RED,
                    Color.RED,
                    Color.RED
            };
        }
        SweepGradient gradient = new SweepGradient(arcBounds.centerX(), arcBounds.centerY(), colors, new float[]{0.0f, 0.5f, 1.0f});
        Matrix matrix = new Matrix();
        // The rotation moves where green begins around the circle.
        matrix.preRotate(100.5f, arcBounds.centerX(), arcBounds.centerY());
        gradient.setLocalMatrix(matrix);
        arcPaint.setShader(gradient);
        canvas.drawArc(arcBounds, 122.5f, getProgress(), false, arcPaint);
        // Blur radius is about the view width; a new mask filter is built on every draw.
        glowPaint.setMaskFilter(new BlurMaskFilter(circle, BlurMaskFilter.Blur.INNER));
        canvas.drawArc(arcBounds, 122.5f, getProgress(), false, glowPaint);
    }

    public void setFull() {
        full = true;
        // Sets the sweep directly in degrees, without scaling by max.
        progress = maxSweep;
        invalidate();
    }

    public void reset() {
        progress = 0.5f;
        full = false;
        invalidate();
    }

    public long getMax() {
        return max;
    }

    public void setMax(long max) {
        this.max = max;
    }

    public boolean isFull() {
        return full;
    }
}
