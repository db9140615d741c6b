/*
 * Draws the backdrop for one Measurement: four horizontal grid lines labelled with durations from
 * 0 up to the timestamp in thirds, and a dashed line across the full width at the height of the
 * measurement's value on that scale, with a clock icon above its right end. The owning view sets
 * the geometry through setters. setGraphData also computes the label step, and nothing is drawn
 * until data is set.
 */
package com.obdabex.stopwatch.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model2.Measurement;
import com.obdabex.stopwatch.util.WatchUtils;

public class MyBackgroundGraphView extends View {

    private Measurement graphData;
    private Paint paint;
    private int textYMargin;
    private long timeStep;
    private Path path;
    private float maxHeight;
    private float yDistance;
    private int numberHeight;

    public MyBackgroundGraphView(Context context) {
        super(context);
        init();
    }

    public MyBackgroundGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.gotham_light);
        paint = new Paint();
        paint.setTypeface(typeface);
        paint.setAntiAlias(true);
        textYMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.graph_text_y_margin);

        // The path is created once and reset on each draw.
        if (path == null) {
            path = new Path();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = (int) maxHeight;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(desiredHeight, heightSize);
        } else {
            //Be whatever you want
            height = desiredHeight;
        }

        //MUST CALL THIS
        setMeasuredDimension(widthMeasureSpec, height);
    }

    private void updateTimeStep() {
        // Integer division: a timestamp of 100000 gives a step of 33333, so the labels read 0,
        // 33333, 66666 and 99999.
        timeStep = graphData.getTimestamp() / 3;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (graphData == null)
            return;
        drawTimeLabels(canvas);
        drawClockIcon(canvas);

    }

    private void drawTimeLabels(Canvas canvas) {
        paint.setTextSize(getContext().getResources().getDimensionPixelOffset(R.dimen.font_xsmall_size));
        long time = 0;
        // The lines start numberHeight above the bottom and climb by yDistance each. With
        // maxHeight 160, numberHeight 20 and yDistance 40 they fall at y = 140, 100, 60 and 20,
        // each label drawn textYMargin above its line at x = 0.
        float yPos = numberHeight;
        paint.setStrokeWidth(getContext().getResources().getDimensionPixelOffset(R.dimen.graph_stroke_width));
        for (int i = 0; i < 4; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.white_alpha_30));
            canvas.drawText(WatchUtils.formatDuration(time), 0, maxHeight - yPos - textYMargin, paint);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.white_alpha_10));
            canvas.drawLine(0, maxHeight - yPos, getMeasuredWidth(), maxHeight - yPos, paint);
            time += timeStep;
            yPos += yDistance;
        }
    }

    public void drawClockIcon(Canvas canvas) {
        path.reset();
        // yDistance is a float, so this is float math. With yDistance 40, a value of 30000 and a
        // timestamp of 60000 the height is 60, giving startY = 160 − 60 − 20 = 80, the same y a
        // bar of 30000 reaches in GraphLinesView.
        float height = (float) (yDistance * 3 * graphData.getValue() / graphData.getTimestamp());
        Paint pathPaint = new Paint();
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setColor(ContextCompat.getColor(getContext(), R.color.white_alpha_40));
        // Dashes of 10 pixels on and 10 off.
        PathEffect effects = new DashPathEffect(new float[]{10, 10, 10, 10}, 0);
        pathPaint.setPathEffect(effects);
        float startX = 0f;
        float startY = maxHeight - height - numberHeight;

        paint.setColor(ContextCompat.getColor(getContext(), R.color.white_alpha_40));
        Drawable mDot = VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_access_time, null);
        mDot.setColorFilter(new ColorFilter());
        // The second call replaces the first filter and tints the icon by multiplying with the 40%
        // white colour.
        mDot.setColorFilter(getResources().getColor(R.color.white_alpha_40), PorterDuff.Mode.MULTIPLY);
        // The icon's right edge sits graph_clock_margin_end in from the view's width, and the icon
        // is drawn at 1/1.2 of its intrinsic size. Its bottom edge lands about textYMargin above
        // the dashed line.
        int left = getMeasuredWidth() - getContext().getResources().getDimensionPixelSize(R.dimen.graph_clock_margin_end);
        int top = (int) (startY - textYMargin);
        top -= mDot.getIntrinsicHeight() / 1.2f;
        mDot.setBounds(left - (int) (mDot.getIntrinsicWidth() / 1.2f), top, left, top + (int) (mDot.getIntrinsicHeight() / 1.2f));

        mDot.draw(canvas);
        path.moveTo(startX, startY);
        // The control point shares the end points' y, so the quadratic curve is a straight
        // horizontal line.
        path.quadTo((getMeasuredWidth()) / 2, startY, getMeasuredWidth(), startY);

        canvas.drawPath(path, pathPaint);
    }

    /**
     * graphData must be non-null, because updateTimeStep reads its timestamp right away.
     */
    public void setGraphData(Measurement graphData) {
        this.graphData = graphData;
        updateTimeStep();
    }


    public void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setYDistance(int yDistance) {
        this.yDistance = yDistance;
    }

    public void setNumberHeight(int numberHeight) {
        this.numberHeight = numberHeight;
    }
}
