/*
 * Draws a time-based area chart of TimeValue entries: x is proportional to the time since the
 * first entry over the span to the last, and y is the value on a 0 to 100 scale or against
 * maxValue. onDraw calls drawChart, which stores the canvas, plot size and time span in fields
 * that drawCurves and buildCurve then read, so the curve methods must run only from drawChart. The
 * chart has 10 grid rows, 5 columns, four time labels under the plot and an optional title.
 * Entries are taken to be in timestamp order, since the first and last set the span.
 */
package com.welnelin.systemmonitor;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.welnelin.systemmonitor.battery.TimeValue;
import com.welnelin.systemmonitor.color.Styleable;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

public class TimeMonitorView extends View {

    private int backgroundColor;

    private Paint linePaint;

    private Paint gridPaint;

    private Paint fillPaint;

    private Paint labelPaint;

    private Paint borderPaint;

    private Paint axisPaint;

    private Path path;

    private float margin;

    /**
     * TimeValue entries ordered by timestamp; the first and last define the time span.
     */
    public List entries;

    private float gridOffset;

    public double maxValue;

    private String title;

    /**
     * Canvas of the current drawChart call, read by buildCurve.
     */
    private Canvas canvas;

    /**
     * View height minus one text size, leaving room for the time labels.
     */
    private float plotHeight;

    private int plotWidth;

    /**
     * Milliseconds between the first and last entry; timeStep is one fifth of it.
     */
    private long timeSpan;

    private long timeStep;


    public TimeMonitorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    public TimeMonitorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public TimeMonitorView(Context context) {
        super(context);
        init(context);
    }

    public void clearEntries() {
        entries.clear();
    }

    private void init(Context context) {
        // Without an existing list, fills it with 60 random values from 0 to 99 spaced 5 seconds
        // apart starting now, a 295-second span.
        if (entries == null) {
            Calendar calendar = GregorianCalendar.getInstance();
            Random random = new Random();
            entries = new ArrayList<>();
            for (int i = 1; i <= 60; i++) {
                entries.add(new TimeValue(calendar.getTimeInMillis(), random.nextInt(100)));
                calendar.add(Calendar.SECOND, 5);
            }
        }

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.argb(255, 17, 125, 187));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dpToPx(2, context.getResources()));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.argb(180, 17, 125, 187));

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.argb(255, 120, 120, 120));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dpToPx(1, context.getResources()));

        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(Color.argb(120, 120, 120, 120));

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(Color.rgb(210, 210, 210));

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(getResources().getColor(android.R.color.darker_gray));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(dpToPx(12, getResources()));

        labelPaint.setTextAlign(Paint.Align.CENTER);
        int[] textSizeAttr = new int[]{android.R.attr.textColorPrimary};
        // The theme's primary text color replaces the gray set above.
        TypedArray a = context.getTheme().obtainStyledAttributes(textSizeAttr);
        int colorPrimary = a.getColor(0, 0);
        labelPaint.setColor(colorPrimary);
        a.recycle();

        path = new Path();
        // Default only: loadAttributes and every drawChart call set margin again.
        margin = dpToPx(50, getResources());
        backgroundColor = Color.TRANSPARENT;
        maxValue = -1;
    }

    /**
     * Shares the MonitorView styleable but defaults to a 1dp line, and also reads an optional
     * title.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        init(context);
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, Styleable.MonitorView, 0, 0);
        try {
            linePaint.setStrokeWidth(dpToPx(a.getFloat(Styleable.MonitorView_lineWidth, 1.0f), getResources()));
            linePaint.setColor(a.getInt(Styleable.MonitorView_lineColor, Color.argb(200, 17, 125, 187)));
            fillPaint.setColor(a.getInt(Styleable.MonitorView_fillColor, Color.argb(50, 17, 125, 187)));
            backgroundColor = a.getInt(Styleable.MonitorView_backgroundColor, Color.rgb(255, 255, 255));
            gridPaint.setColor(a.getInt(Styleable.MonitorView_gridColor, Color.rgb(217, 234, 244)));
            gridPaint.setStrokeWidth(dpToPx(a.getFloat(Styleable.MonitorView_gridWidth, 1.0f), getResources()));
            margin = dpToPx(a.getFloat(Styleable.MonitorView_valuesMargin, 20.0f), getResources());
            title = a.getString(Styleable.MonitorView_titleMonitor);
        } finally {
            a.recycle();
        }
    }

    public void setLineWidth(int width) {
        linePaint.setStrokeWidth(dpToPx(width, getResources()));
    }

    public void setTextSize(int size) {
        labelPaint.setTextSize(dpToPx(size, getResources()));
    }

    /**
     * Does not invalidate; the caller must request a redraw.
     */
    public void addEntry(TimeValue entry) {
        entries.add(entry);
    }

    public static float dpToPx(float dp, Resources r) {
        DisplayMetrics metrics = r.getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public void setTextColor(int color) {
        labelPaint.setColor(color);
    }

    public void drawChart(Canvas canvas) {
        this.canvas = canvas;
        // Example: height 300 and 36px text give plotHeight 264 and yStep 26.4.
        plotHeight = (getHeight() > 0 ? getHeight() : canvas.getHeight()) - labelPaint.getTextSize();
        plotWidth = getWidth() > 0 ? getWidth() : canvas.getWidth();
        float yStep = plotHeight / 10;

        // paint the background
        canvas.drawColor(backgroundColor);

        // draw horizontal lines
        margin = plotWidth / 5;
        // Eleven lines, the last one at plotHeight.
        for (int i = 0; i <= 10; i++) {
            canvas.drawLine(0, i * yStep, plotWidth, i * yStep, gridPaint);
        }

        // draw vertical lines
        for (float xAxis = gridOffset; xAxis <= plotWidth + margin; xAxis += margin) {
            canvas.drawLine(xAxis, 0, xAxis, plotHeight, gridPaint);
        }

        // With no entries only the grid is drawn, without curve, title or time labels.
        if (entries.size() == 0) {
            return;
        }

        timeSpan = ((TimeValue) entries.get(entries.size() - 1)).timestamp - ((TimeValue) entries.get(0)).timestamp;
        timeStep = timeSpan / 5;

        // draw the curves
        drawCurves();

        if (title != null) {
            labelPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(title, dpToPx(10, getResources()), labelPaint.getTextSize() + 10, labelPaint);
            labelPaint.setTextAlign(Paint.Align.CENTER);
        }

        DateFormat format = android.text.format.DateFormat.getTimeFormat(getContext());
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTimeInMillis(((TimeValue) entries.get(0)).timestamp);

        // Labels at x = i * plotWidth / 5 show the time i * timeStep after the first entry; e.g. a
        // 295000 ms span gives 59 s steps.
        for (int i = 1; i < 5; i++) {
            calendar.add(Calendar.MILLISECOND, (int) timeStep);
            canvas.drawText(format.format(new Date(calendar.getTimeInMillis())), i * margin, plotHeight + labelPaint.getTextSize(), labelPaint);
        }
    }

    /**
     * The fill goes first so the line is drawn on top of it.
     */
    private void drawCurves() {
        buildCurve(true, fillPaint);
        buildCurve(false, linePaint);
    }

    private void buildCurve(boolean fill, Paint paint) {
        path.reset();
        TimeValue zeroTimeValue = (TimeValue) entries.get(0);
        // Starts left of x = 0 by the stroke width so the path's left end sits outside the view.
        path.moveTo(-paint.getStrokeWidth(), plotHeight);
        for (TimeValue entry : (List<TimeValue>) entries) {
            // Example: an entry 59 s into a 295 s span on a 500px plot gets x = 59 / 295 * 500 =
            // 100.
            float xAxis = (float) ((double) (entry.timestamp - zeroTimeValue.timestamp) / (double) timeSpan * plotWidth);
            if (maxValue < 0) {
                // Example: value 25 with plotHeight 264 gives y = 264 - 0.25 * 264 = 198.
                float yValue = plotHeight - entry.value / 100.0f * plotHeight;
                path.lineTo(xAxis, yValue);
            } else {
                float yValue = (float) (plotHeight - entry.value / maxValue * plotHeight);
                path.lineTo(xAxis, yValue);
            }
        }
        
        // Only the fill is closed along the baseline; the stroke path stays open so no line is
        // drawn along the bottom.
        if (fill) {
            path.lineTo(plotWidth, plotHeight);
            path.close();
        }
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawChart(canvas);
    }

    public void setColors(int[] chartColors) {
        // Needs at least three entries, in the order fill, grid, line.
        applyColors(chartColors[0], chartColors[1], chartColors[2]);
    }

    public void applyColors(int fillColor, int backgroundColor, int lineColor) {
        fillPaint.setColor(fillColor);
        // The second argument colors the grid, not the background.
        gridPaint.setColor(backgroundColor);
        linePaint.setColor(lineColor);
    }
    
    public void setBgColor(int color) {
        backgroundColor = color;
    }
    
    public void setMargin(float margin) {
        this.margin = margin;
    }

    /**
     * Replaces the contents but keeps the same list object.
     */
    public void setValues(List values) {
        clearEntries();
        entries.addAll(values);
    }
}
