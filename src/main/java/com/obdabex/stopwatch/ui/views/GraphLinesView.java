/*
 * Draws one vertical bar per TimingRecord, spaced xDistance apart and starting two spacings in,
 * each labelled below the baseline with a number counting down from the list size. Each bar is
 * topped by a dot coloured by progress toward targetTime, or by a fixed colour when an event is
 * selected. With an event set, a ringed marker also shows that stage's time on each bar. The
 * owning view pushes in the baseline, top line, height and full-scale time through setters.
 * Heights scale linearly, so a total equal to maxTime reaches topLinePos.
 */
package com.obdabex.stopwatch.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.base.TimelineEvent;
import com.obdabex.stopwatch.util.WatchUtils;

import java.util.List;

public class GraphLinesView extends View {

    private List<TimingRecord> procedures;
    private int xDistance;
    private Paint paint;
    private int numberHeight;
    private float posYStart;
    private float maxHeight;
    private int topLinePos;
    private long maxTime;
    private int dotRadius;
    private int eventDotRadius;
    /**
     * Cached list size used by onMeasure; onDraw declares its own local of the same name.
     */
    private int procedureCount;
    private int targetTime;
    private TimelineEvent event;

    public GraphLinesView(Context context) {
        super(context);
        initPaint();
    }

    public GraphLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * A null list keeps the old count and skips layout, and onDraw then draws nothing. A non-null
     * list triggers requestLayout, so the width is remeasured for the new count.
     */
    public void setProcedures(List<TimingRecord> procedures) {
        this.procedures = procedures;
        if (procedures != null) {
            procedureCount = procedures.size();
            requestLayout();
        }
    }

    /**
     * Does not invalidate; the new scale shows at the next draw.
     */
    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    private void initPaint() {
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.gotham_light);
        paint = new Paint();
        paint.setTypeface(typeface);
        paint.setAntiAlias(true);
        xDistance = getContext().getResources().getDimensionPixelOffset(R.dimen.graph_x_distance);
        dotRadius = getContext().getResources().getDimensionPixelSize(R.dimen.graph_dot_radius);
        eventDotRadius = getContext().getResources().getDimensionPixelSize(R.dimen.graph_event_dot_radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (procedures == null || procedures.isEmpty())
            return;
        // With xDistance 40 and three records, bars sit at x = 80, 120 and 160, numbered 3, 2 and
        // 1.
        int xPos = xDistance * 2;
        int procedureNumber;
        // The shared paint's text size is set on every draw, before the per-bar colour changes.
        paint.setTextSize(getContext().getResources().getDimensionPixelOffset(R.dimen.font_small_size));
        for (int i = 0, procedureCount = procedures.size(); i < procedureCount; i++) {
            TimingRecord procedure = procedures.get(i);
            procedureNumber = procedureCount - i;
            drawProcedureLine(canvas, procedure, xPos, procedureNumber);
            if (event != null) {
                drawEventDot(canvas, procedures.get(i), xPos);
            }
            xPos += xDistance;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Two extra spacings cover the left inset and the space after the last bar: with xDistance
        // 40 and three records the width is 40 × 5 = 200.
        int desiredWidth = xDistance * (procedureCount + 2);
        // The height stays 0 until setMaxHeight is called.
        int desiredHeight = (int) maxHeight;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width, height;
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(desiredWidth, widthSize);
        } else {
            //Be whatever you want
            width = desiredWidth;
        }

        //Measure Height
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
        setMeasuredDimension(width, height);
    }

    public void drawProcedureLine(Canvas canvas, TimingRecord procedure, float xPos, int procedureNumber) {
        // With posYStart 200, topLinePos 20, a total of 30000 and a maxTime of 60000, the height
        // is 180 × 0.5 = 90, so the line runs from y = 200 up to y = 110.
        float height = (posYStart - topLinePos) * procedure.getTotalElapsed() / maxTime;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white_alpha_50));
        canvas.drawLine(xPos, posYStart, xPos, posYStart - height, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        // The number sits numberHeight below the baseline, shifted left by half the dot radius
        // (integer division).
        canvas.drawText(String.valueOf(procedureNumber), xPos - dotRadius / 2, posYStart + numberHeight, paint);
        if (event == null) {
            // The colour is rebuilt with Color.rgb, which drops the alpha from colorForProgress,
            // so the dot is always opaque.
            int color = WatchUtils.colorForProgress(procedure.getTotalElapsed(), targetTime);
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            paint.setColor(Color.rgb(red, green, blue));
        } else {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.eventDot));
        }
        // The dot's centre sits half a radius above the top of the bar.
        canvas.drawCircle(xPos, posYStart - height - dotRadius / 2, dotRadius, paint);
    }

    public void drawEventDot(Canvas canvas, TimingRecord procedure, float xPos) {
        // The total-elapsed height stays as the fallback for any event not matched below. Each
        // case scales that stage's time from getStageTimeMillis with the same factor used for the
        // bar.
        float eventHeight = (posYStart - topLinePos) * procedure.getTotalElapsed() / maxTime;
        switch (event) {
            case NEDDLE:
                eventHeight = (posYStart - topLinePos) * procedure.getStageTimeMillis("timeInMillisNeddle") / maxTime;
                break;
            case GROIN:
                eventHeight = (posYStart - topLinePos) * procedure.getStageTimeMillis("timeInMillisGroin") / maxTime;
                break;
            case CT_SCAN:
                eventHeight = (posYStart - topLinePos) * procedure.getStageTimeMillis("timeInMillisCT") / maxTime;
                break;
            case BLOOD_RESULT:
                eventHeight = (posYStart - topLinePos) * procedure.getStageTimeMillis("timeInMillisBloodResult") / maxTime;
                break;
            case RECANALIZATION:
                eventHeight = (posYStart - topLinePos) * procedure.getStageTimeMillis("timeInMillisRecanalisation") / maxTime;
                break;
        }
        // A stage time of zero or less draws no marker.
        if (eventHeight > 0) {
            // A full-size outline circle is covered by a half-radius circle in the background
            // colour, which leaves a ring.
            paint.setColor(ContextCompat.getColor(getContext(), R.color.eventDotOutline));
            canvas.drawCircle(xPos, posYStart - eventHeight - eventDotRadius / 2, eventDotRadius, paint);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.backgroundGreen));
            canvas.drawCircle(xPos, posYStart - eventHeight - eventDotRadius / 2, eventDotRadius / 2, paint);
        }
    }


    public void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setPosYStart(float posYStart) {
        this.posYStart = posYStart;
    }

    public void setTopLinePos(int topLinePos) {
        this.topLinePos = topLinePos;
    }

    public void setNumberHeight(int numberHeight) {
        this.numberHeight = numberHeight;
    }

    public int getTargetTime() {
        return targetTime;
    }

    /**
     * Unlike the other setters, this one invalidates, so the dot colours are recomputed at once.
     */
    public void setTargetTime(int targetTime) {
        this.targetTime = targetTime;
        invalidate();
    }

    public void setEvent(TimelineEvent event) {
        this.event = event;
    }

}
