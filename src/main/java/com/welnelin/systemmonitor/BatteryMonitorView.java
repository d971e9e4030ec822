/*
 * Draws a battery history as a time chart with a fill and a line over a grid, with clock and day
 * labels underneath and, when given, a faded projection past the last reading. drawChart works out
 * the scale on each draw: time per grid segment comes from the visible-hours preference, the data
 * span and scrollOffset, and originX is the x of the newest reading. drawSeries then maps every
 * timestamp through those fields, so it must run after them in the same draw. scrollForward,
 * scrollBackward, shiftLeft and shiftRight only change offsets and request a redraw. In
 * percentMode the y scale is percentScale and a left value axis is drawn.
 */
package com.welnelin.systemmonitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.welnelin.systemmonitor.battery.TimeValue;
import com.welnelin.systemmonitor.color.Colors;
import com.welnelin.systemmonitor.color.StringRes;
import com.welnelin.systemmonitor.format.Formatters;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BatteryMonitorView extends View {

    private Canvas canvas;
    /**
     * The line, fill and grid colours are replaced on each draw unless setPaintColors has been
     * called or percentMode is on.
     */
    private Paint linePaint, fillPaint, gridPaint, textPaint, shadePaint, outlinePaint;
    /**
     * Pixel height of the plot area, which is the view height minus 2.5 text sizes kept free for
     * the two rows of time labels.
     */
    private float chartHeight;
    private float segmentWidth;
    /**
     * Milliseconds represented by one segmentWidth; it is a float, so the timestamp-to-x divisions
     * in drawChart and drawSeries keep their fractions.
     */
    private float timePerSegment;
    private int chartWidth;
    /**
     * originX is where the newest reading sits when panOffset is zero; lastPointX is the x of the
     * last point added to the path, and the prediction path starts from it.
     */
    private float lastPointX, originX;
    private float gridStart;
    private Path path;
    public List<TimeValue> values;
    private List<TimeValue> predictions;
    private int bgColor;
    private boolean colorsOverridden;
    /**
     * Each step of 50 moves the time window by half a segment, because it is scaled by 0.01 times
     * timePerSegment.
     */
    private float panOffset;
    public float axisWidth;
    private int colorScheme;
    public boolean percentMode;
    public float percentScale;
    public Rect textBounds;
    /**
     * Added to the visible span before it is split into five segments, so a larger value puts more
     * time in each segment.
     */
    private long scrollOffset;
    private long dataSpanMillis;
    private long visibleRangeMillis;
    public boolean unlicensed;

    public void clearValues() {
        values.clear();
    }

    /**
     * The values list is created only if it does not exist yet, so data set earlier is kept.
     */
    private void initPaints(Context context) {
        if (values == null) {
            values = new ArrayList<TimeValue>();
        }

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(context.getResources().getColor(Colors.lineColor));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dpToPixels(2, context.getResources()));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(context.getResources().getColor(Colors.fillColor));
        fillPaint.setStyle(Paint.Style.FILL);

        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(Color.argb(255, 120, 120, 120));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(dpToPixels(1, context.getResources()));

        shadePaint = new Paint();
        shadePaint.setAntiAlias(true);
        shadePaint.setColor(Color.argb(120, 120, 120, 120));
        shadePaint.setStyle(Paint.Style.FILL);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(context.getResources().getColor(Colors.gridColor));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // The dark gray set here is replaced a few lines below by the theme preference: white for
        // theme 1 and black otherwise.
        textPaint.setColor(getResources().getColor(android.R.color.darker_gray));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dpToPixels(10, getResources()));

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        int theme = sharedPrefs.getInt("theme", 0);

        if (theme == 1) {
            textPaint.setColor(Color.WHITE);
        } else {
            textPaint.setColor(Color.BLACK);
        }

        path = new Path();
        segmentWidth = dpToPixels(50, getResources());
        bgColor = Color.TRANSPARENT;

        textBounds = new Rect();

        // calculate max text width
        String longText = (String) Formatters.formatTemperature(1000, 0, context);
        textPaint.getTextBounds(longText, 0, longText.length(), textBounds);
        textBounds.right += dpToPixels(4, context.getResources());

        scrollOffset = 0;
    }

    public void setLineWidth(float width) {
        linePaint.setStrokeWidth(dpToPixels(width, getResources()));
    }

    public void setTextSize(int size) {
        textPaint.setTextSize(dpToPixels(size, getResources()));

        // Measures the same sample label again at the new text size, this time with 16dp of
        // padding instead of the 4dp used in initPaints.
        String longText = (String) Formatters.formatTemperature(1000, 0, getContext());
        textPaint.getTextBounds(longText, 0, longText.length(), textBounds);
        textBounds.right += dpToPixels(16, getResources());
    }

    private void init(Context context, AttributeSet attrs) {
        initPaints(context);
    }

    public BatteryMonitorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public static float dpToPixels(float dp, Resources resources) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public BatteryMonitorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BatteryMonitorView(Context context) {
        super(context);
        initPaints(context);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    /**
     * Reads the view size, or the canvas size if the view has not been laid out yet. When there is
     * at least one value it draws the grid, both series and four time labels. With an empty value
     * list only the background and the percent axis are drawn.
     */
    public void drawChart(Canvas canvas) {

        if (!colorsOverridden && !percentMode) {
            if (colorScheme == 0) {
                useBatteryLevelColors();
            } else if (colorScheme == 1) {
                useDarkColors();
            } else {
                useLightColors();
            }
        }

        this.canvas = canvas;
        canvas.drawColor(bgColor);

        // Example: a 300px view with a 20px text size gives 300 - 50 = 250px for the plot.
        chartHeight = (getHeight() > 0 ? getHeight() : canvas.getHeight()) - textPaint.getTextSize() * 2.5f;
        chartWidth = getWidth() > 0 ? getWidth() : canvas.getWidth();


        float textMargin;
        float horizontalSpacing = chartHeight / 10;

        axisWidth = 0;
        if (percentMode) {
            textMargin = dpToPixels(8, getResources());
            textPaint.setTextAlign(Paint.Align.LEFT);
            // Eleven labels run from percentScale at the top down to 0. With percentScale 50, row
            // i=2 shows (8/10)*50 = 40. axisWidth ends up as the widest label plus a margin on
            // each side.
            for (int i = 0; i <= 10; i++) {
                int temp = (int) (((10 - i) / 10f) * percentScale);
                String text = (String) Formatters.formatTemperature(temp, 0, getContext());
                textPaint.getTextBounds(text, 0, text.length(), textBounds);
                axisWidth = Math.max(axisWidth, textBounds.right + textMargin * 2);
                canvas.drawText(text, textMargin, i * horizontalSpacing, textPaint);
            }
        }

        // chartWidth is an int, so this compound assignment drops the fraction of axisWidth.
        chartWidth -= axisWidth;

        // are there any values
        if (values != null && values.size() != 0) {

            canvas.save();
            // Everything from here to restore is drawn right of the value axis, so x = 0 below is
            // the axis edge.
            canvas.translate(axisWidth, 0);

            if (predictions != null && predictions.size() != 0) {
                // With predictions, the span runs from the first reading to the last predicted
                // timestamp.
                dataSpanMillis = predictions.get(predictions.size() - 1).timestamp - values.get(0).timestamp;
            } else {
                dataSpanMillis = values.get(values.size() - 1).timestamp - values.get(0).timestamp;
            }

            // visible range is stored in hours
            visibleRangeMillis = getDefaultVisible() * 3600000L;
            // drawChart always sets this to a fifth of the width when values are present, so any
            // value from setMargin is replaced here.
            segmentWidth = chartWidth / 5;
            // Example: the default 12 hours is 43,200,000 ms; with 3 hours of data (10,800,000 ms)
            // and no scroll each segment covers 2,160,000 ms (36 minutes).
            timePerSegment = (scrollOffset + Math.min(dataSpanMillis, visibleRangeMillis)) / 5;
            // A single reading, or a negative scroll offset, can make this zero or less; falling
            // back to a fifth of the visible range keeps the divisions below finite.
            if (timePerSegment <= 0) {
                timePerSegment = visibleRangeMillis / 5;
            }

            long dataRangeMillis = values.get(values.size() - 1).timestamp - values.get(0).timestamp;

            if (percentMode) {
                originX = chartWidth;
            } else {
                // The newest reading sits as far right as the data length reaches, but no further
                // than mid-chart. Example: 1000px wide gives 200px segments; 3 hours at 36 min per
                // segment is 5 segments, so 1000px, capped to 500.
                originX = Math.min((dataRangeMillis / timePerSegment) * segmentWidth, (float) chartWidth / 2);
            }

            if (predictions != null && predictions.size() > 0) {
                long predRange = predictions.get(predictions.size() - 1).timestamp - predictions.get(0).timestamp;
                float predictionLength = (predRange / timePerSegment) * segmentWidth;
                // A projection shorter than the space left of originX moves originX right by the
                // shortfall. Example: originX 500 with a 200px projection becomes 800.
                if (predictionLength < originX) {
                    originX += originX - predictionLength;
                }
            }

            // draw grid
            float startX = gridStart;

            // horizontal lines
            for (int i = 0; i <= 10; i++) {
                canvas.drawLine(0, i * horizontalSpacing, chartWidth, i * horizontalSpacing, gridPaint);
            }

            // vertical lines
            for (float x = startX; x <= chartWidth + segmentWidth; x += segmentWidth) {
                canvas.drawLine(x, 0, x, chartHeight, gridPaint);
            }

            drawAllSeries();

            DateFormat dateFormat = android.text.format.DateFormat.getTimeFormat(getContext());
            textPaint.setTextAlign(Paint.Align.CENTER);

            float xPos = originX - segmentWidth;
            // Gives the time at x = segmentWidth, using the same mapping as drawSeries, x =
            // originX + (t - endTime) / timePerSegment * segmentWidth. Each label is then one
            // timePerSegment later.
            long timeIntervalMillis = (long) (values.get(values.size() - 1).timestamp - (0.01f * (float) panOffset) * timePerSegment - (xPos / segmentWidth) * timePerSegment);

            // Four labels at segments 1 to 4, each with a clock time on the first row and a day
            // label on the second.
            for (int i = 1; i < 5; i++) {

                Date date = new Date(timeIntervalMillis);
                String timeLabel = dateFormat.format(date);
                canvas.drawText(timeLabel, i * segmentWidth, chartHeight + textPaint.getTextSize(), textPaint);
                timeLabel = Formatters.formatDayLabel(date, getContext());
                canvas.drawText(timeLabel, i * segmentWidth, chartHeight + textPaint.getTextSize() * 2.3f, textPaint);

                timeIntervalMillis += timePerSegment;
            }

            canvas.restore();

            // Covers the whole chart with black and a title whose size starts at 20% of the
            // smaller plot side. It shrinks in 0.1px steps until the text is narrower than the
            // chart. The reduced size stays on textPaint.
            if (unlicensed) {
                canvas.drawColor(Color.BLACK);
                String text = getContext().getString(StringRes.unlicensed_dialog_title);
                Rect bounds = new Rect();
                textPaint.setTextSize(Math.min(chartWidth, chartHeight) * 0.2f);
                do {
                    textPaint.setTextSize(textPaint.getTextSize() - 0.1f);
                    textPaint.getTextBounds(text, 0, text.length(), bounds);
                } while (bounds.right >= chartWidth);
                canvas.drawText(text, chartWidth / 2, chartHeight / 2 + textPaint.getTextSize() / 2, textPaint);
            }
        }
    }

    private void useLightColors() {
        setPaintColors(Color.argb(190, 255, 255, 255), Color.argb(128, 255, 255, 255), Color.WHITE);
    }

    private void useDarkColors() {
        setPaintColors(getResources().getColor(Colors.fillColorDark),
                getResources().getColor(Colors.gridColorDark),
                getResources().getColor(Colors.lineColor));
    }

    /**
     * Picks the colour band from the integer part of the newest value, or 0 when there are none.
     * Example: 62 is below 75 but not below 50, so it uses the Q3 colours. The grid takes the fill
     * colour.
     */
    private void useBatteryLevelColors() {
        int temp;

        if (values.size() == 0) {
            temp = 0;
        } else {
            temp = (int) values.get(values.size() - 1).value;
        }

        if (temp < 25) {
            fillPaint.setColor(getResources().getColor(Colors.batteryQ1Fill));
            linePaint.setColor(getResources().getColor(Colors.batteryQ1Line));
        } else if (temp < 50) {
            fillPaint.setColor(getResources().getColor(Colors.batteryQ2Fill));
            linePaint.setColor(getResources().getColor(Colors.batteryQ2Line));
        } else if (temp < 75) {
            fillPaint.setColor(getResources().getColor(Colors.batteryQ3Fill));
            linePaint.setColor(getResources().getColor(Colors.batteryQ3Line));
        } else {
            fillPaint.setColor(getResources().getColor(Colors.batteryQ4Fill));
            linePaint.setColor(getResources().getColor(Colors.batteryQ4Line));
        }

        gridPaint.setColor(fillPaint.getColor());
    }

    private long getDefaultVisible() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Stored in hours under a string-resource key, with 12 as the default.
        return sharedPrefs.getInt(getContext().getString(StringRes.battery_visible_range_key), 12);
    }

    private void drawAllSeries() {
        // The fill is drawn first so that the line is drawn over it.
        drawSeries(true, fillPaint, shadePaint);
        drawSeries(false, linePaint, outlinePaint);
    }

    /**
     * Builds one path from values through the time-to-x mapping, then a second faded path for
     * predictions. When filled is true both paths are closed down to the baseline. The shadePaint
     * parameter is not used in the body.
     */
    private void drawSeries(boolean filled, Paint linePaint, Paint shadePaint) {
        path.reset();
        lastPointX = 0;

        // The right-hand reference time. With panOffset 50 it is half a segment before the newest
        // timestamp, which moves every point half a segment to the right.
        long endTime = (long) (values.get(values.size() - 1).timestamp - (0.01f * (float) panOffset) * timePerSegment);
        boolean firstPointFound = false;
        TimeValue lastMeasurement = null;
        boolean stopDrawing = false;
        for (TimeValue temp : values) {
            // Readings below 1 are skipped. Outside percentMode, a reading whose integer value
            // matches the last kept one is also skipped. Example: 80.2, 80.7, 79.9 keeps 80.2 and
            // 79.9.
            if (temp.value < 1) {
                continue;
            }
            if (!percentMode && lastMeasurement != null && (int) lastMeasurement.value == (int) temp.value) {
                continue;
            }

            lastPointX = originX + ((temp.timestamp - endTime) / timePerSegment) * segmentWidth;
            // At the first point on screen the path starts from the previous kept reading, with
            // its x clamped to 0, so the curve comes in from the left edge instead of starting at
            // that point.
            if (lastPointX >= 0 && !firstPointFound) {
                if (lastMeasurement == null) {
                    lastMeasurement = temp;
                }
                float x = originX + ((lastMeasurement.timestamp - endTime) / timePerSegment) * segmentWidth;
                float y;
                if (percentMode) {
                    y = chartHeight - (lastMeasurement.value / percentScale) * chartHeight;
                } else {
                    y = chartHeight - (lastMeasurement.value / 100f) * chartHeight;
                }
                if (x < 0) {
                    x = 0;
                }
                if (filled) {
                    path.moveTo(x, chartHeight);
                    path.lineTo(x, y);
                } else {
                    path.moveTo(x, y);
                }
                firstPointFound = true;
            }

            if (lastPointX >= 0) {
                float y;
                if (percentMode) {
                    y = chartHeight - (temp.value / percentScale) * chartHeight;
                } else {
                    y = chartHeight - (temp.value / 100f) * chartHeight;
                }
                path.lineTo(lastPointX, y);
                // The first point past the right edge is still added, so the line reaches the
                // edge, and the loop ends on the next visible reading.
                if (stopDrawing) {
                    break;
                } else if (lastPointX > chartWidth) {
                    stopDrawing = true;
                }
            }

            lastMeasurement = temp;
        }

        if (filled) {
            path.lineTo(lastPointX, chartHeight);
            path.close();
        }
        canvas.drawPath(path, linePaint);

        if(predictions != null) {
            path.reset();
            if (filled) {
                // The projection starts at the last drawn x and the level of the newest reading,
                // scaled to 100 even in percentMode. stopDrawing carries over from the value loop,
                // so if the values already ran past the edge, at most one predicted point is
                // added.
                path.moveTo(lastPointX, chartHeight);
                path.lineTo(lastPointX, chartHeight - (values.get(values.size() - 1).value / 100f) * chartHeight);
            } else {
                path.moveTo(lastPointX, chartHeight - (values.get(values.size() - 1).value / 100f) * chartHeight);
            }

            for(TimeValue temp : predictions) {
                lastPointX = originX + ((temp.timestamp - endTime) / timePerSegment) * segmentWidth;

                float y = chartHeight - (temp.value / 100f) * chartHeight;

                path.lineTo(lastPointX, y);
                if (stopDrawing) {
                    break;
                } else if (lastPointX > chartWidth) {
                    stopDrawing = true;
                }
            }

            if (filled) {
                path.lineTo(lastPointX, chartHeight);
                path.close();
            }

            // The projection is drawn at alpha 50; afterwards the paint's alpha is set to 255, not
            // put back to its earlier alpha.
            linePaint.setAlpha(50);
            canvas.drawPath(path, linePaint);
            linePaint.setAlpha(255);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawChart(canvas);
    }

    public void setColors(int[] colors) {
        // The array must hold at least three colours, read in the order fill, grid, line.
        setPaintColors(colors[0], colors[1], colors[2]);
    }

    public void setPaintColors(int fillColor, int gridColor, int lineColor) {
        fillPaint.setColor(fillColor);
        gridPaint.setColor(gridColor);
        linePaint.setColor(lineColor);
        // From now on drawChart no longer applies the colour scheme or the battery-level colours.
        colorsOverridden = true;
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public void setMargin(float margin) {
        segmentWidth = margin;
    }

    public void setValues(List<TimeValue> values) {
        clearValues();
        // The given list's elements are copied into the view's own list, so later changes to the
        // caller's list do not show up.
        this.values.addAll(values);
    }

    public void refresh() {
        postInvalidate();
    }

    public void setPredictionArray(List<TimeValue> predictions) {
        // The first call keeps the caller's list itself. Later calls with a different list clear
        // and refill that same list.
        if (this.predictions == null) {
            this.predictions = predictions;
        } else if (this.predictions != predictions) {
            this.predictions.clear();
            this.predictions.addAll(predictions);
        }
    }

    public void scrollForward() {
        // Each step is a tenth of the shorter of the displayed span and the data span. Example:
        // 36-minute segments over 3 hours of data give a shift of 1,080,000 ms, so segments widen
        // to 2,376,000 ms.
        final long shiftValue = (long) (0.1 * Math.min(5 * timePerSegment, dataSpanMillis));
        scrollOffset += shiftValue;
        postInvalidate();
    }

    public void scrollBackward() {
        long shiftValue = (long) (0.1 * Math.min(5 * timePerSegment, dataSpanMillis));
        scrollOffset -= shiftValue;

        // The subtraction is undone when the shift is more than half the data span.
        if ((dataSpanMillis - shiftValue) < shiftValue) {
            scrollOffset += shiftValue;
        }

        postInvalidate();
    }

    public void shiftRight() {
        panOffset += 50;
        postInvalidate();
    }

    public void shiftLeft() {
        panOffset -= 50;
        postInvalidate();
    }

    public void setColorScheme(int colorScheme) {
        this.colorScheme = colorScheme;
    }

    public void setLabelColor(int color) {
        textPaint.setColor(color);
    }

    public void setGridWidth(float width) {
        gridPaint.setStrokeWidth(dpToPixels(width, getResources()));
    }
}
