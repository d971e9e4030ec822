/*
 * Draws a scrolling line graph of recent float samples over a grid, with optional y-axis labels,
 * border lines and an overlay message. Callers push samples through addValue, which trims the list
 * to maxSamples and can post a redraw. onDraw hands the canvas to drawMonitor, which recomputes
 * maxSamples from the width and then paints, in order, the background, labels, grid, the filled
 * curve with the newest sample at the right edge, the borders and the overlay. A negative maxValue
 * means samples are plotted on a 0 to 100 scale. addValue and onDraw are both synchronized on the
 * view, so addValue cannot change the list while onDraw runs.
 */
package com.welnelin.systemmonitor;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.welnelin.systemmonitor.color.StringRes;
import com.welnelin.systemmonitor.color.Styleable;
import com.welnelin.systemmonitor.format.Formatters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MonitorView extends View {

    private int backgroundColor;

    private Paint linePaint;

    private Paint gridPaint;

    private Paint fillPaint;

    private Paint labelPaint;

    private Path path;

    /**
     * Pixel distance between consecutive samples; it is also the grid unit (vertical lines every 4
     * * margin) and the distance the grid scrolls per draw.
     */
    private float margin;

    /**
     * Cap on the number of kept samples; it is 0 until the first draw, so addValue trims nothing
     * before then, and it only ever grows because drawMonitor uses Math.max.
     */
    private int maxSamples;

    /**
     * Samples as boxed Floats, oldest first; drawMonitor reads them by index from the end.
     */
    public List values;

    /**
     * X position of the first vertical grid line; it moves left by margin on each draw and wraps
     * back to 0.
     */
    private float gridOffset;

    /**
     * Sample value mapped to the top edge; a negative value selects the 0 to 100 scale.
     */
    public double maxValue;

    /**
     * Width reserved at the left for y labels, recomputed on every draw; the graph is translated
     * right by this amount.
     */
    private float labelAreaWidth;

    private GraphLabelType labelType;

    private Paint offlinePaint;
    public boolean offline;
    public boolean unlicensed;

    public boolean drawBackground;
    public boolean drawLabels;
    public boolean opaqueBackground;
    private boolean drawLeftBorder = true;
    private boolean drawRightBorder = true;
    private boolean drawTopBorder = true;
    private boolean drawBottomBorder = true;
    
    /**
     * Reused Rect for text measurement; drawMonitor overwrites it while measuring each label.
     */
    public Rect labelBounds;


    public MonitorView(Context context) {
        super(context);
        init(context);
    }

    public MonitorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs, context);
    }

    public MonitorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs, context);
    }

    /**
     * Called by every constructor (through loadAttributes for the XML constructors) to create the
     * paints and defaults; an existing values list is kept.
     */
    private void init(Context context) {
        if (values == null) {
            values = new ArrayList();
        }

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.argb(200, 17, 125, 187));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2.0f);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.argb(50, 17, 125, 187));

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(Color.rgb(217, 234, 244));

        offlinePaint = new Paint();
        offlinePaint.setColor(getResources().getColor(android.R.color.darker_gray));
        offlinePaint.setTextAlign(Paint.Align.CENTER);
        offlinePaint.setTextSize(dpToPx(10, getResources()));

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(getResources().getColor(android.R.color.darker_gray));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(dpToPx(10, getResources()));

        // A stored theme preference of 1 gives white label text, anything else black, overriding
        // the gray set just above.
        if (PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("theme", 0) == 1) {
            labelPaint.setColor(Color.WHITE);
        } else {
            labelPaint.setColor(Color.BLACK);
        }

        path = new Path();
        margin = dpToPx(20, getResources());
        backgroundColor = Color.WHITE;
        maxValue = -1;
        drawBackground = true;

        labelBounds = new Rect();
        // Seeds labelBounds with the measured size of a formatted temperature, widened by 4dp.
        String sample = (String) Formatters.formatTemperature(1000, 0, context);

        labelPaint.getTextBounds(sample, 0, sample.length(), labelBounds);
        labelBounds.right = (int) (labelBounds.right + dpToPx(4, context.getResources()));
    }

    /**
     * init runs first so the paints exist, and then XML attributes replace the defaults; widths
     * and valuesMargin are read as dp and converted to pixels, and the TypedArray is recycled in
     * finally even if a read throws.
     */
    private void loadAttributes(AttributeSet attrs, Context context) {
        init(context);
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, Styleable.MonitorView, 0, 0);
        try {
            linePaint.setStrokeWidth(dpToPx(a.getFloat(Styleable.MonitorView_lineWidth, 2.0f), getResources()));
            linePaint.setColor(a.getInt(Styleable.MonitorView_lineColor, Color.argb(200, 17, 125, 187)));
            fillPaint.setColor(a.getInt(Styleable.MonitorView_fillColor, Color.argb(50, 17, 125, 187)));
            backgroundColor = a.getInt(Styleable.MonitorView_backgroundColor, Color.rgb(255, 255, 255));
            gridPaint.setColor(a.getInt(Styleable.MonitorView_gridColor, Color.rgb(217, 234, 244)));
            gridPaint.setStrokeWidth(dpToPx(a.getFloat(Styleable.MonitorView_gridWidth, 1.0f), getResources()));
            margin = dpToPx(a.getFloat(Styleable.MonitorView_valuesMargin, 20.0f), getResources());
            drawBackground = a.getBoolean(Styleable.MonitorView_drawBackground, true);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    /**
     * Example: 20dp on a display with density 2.0 gives 40px.
     */
    public static float dpToPx(float dp, Resources r) {
        DisplayMetrics metrics = r.getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * Appends, then removes only the oldest element when over the cap, so a list already longer
     * than maxSamples keeps its length. postInvalidate lets this be called from a non-UI thread.
     */
    public synchronized void addValue(float value, boolean redraw) {
        values.add(value);
        if (values.size() > maxSamples && maxSamples > 0) {
            values.remove(0);
        }

        if (redraw) {
            postInvalidate();
        }
    }

    /**
     * Applies the size in dp and re-measures the sample label, adding 16dp of padding instead of
     * the 4dp used elsewhere.
     */
    public void setTextSize(int textSize) {
        labelPaint.setTextSize(dpToPx(textSize, getResources()));

        String sample = (String) Formatters.formatTemperature(1000, 0, getContext());
        labelPaint.getTextBounds(sample, 0, sample.length(), labelBounds);
        labelBounds.right = (int) (labelBounds.right + dpToPx(16, getResources()));
    }

    /**
     * Public so it can render into any canvas; when the view is not laid out yet, the canvas size
     * is used instead.
     */
    public void drawMonitor(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        
        float height = getHeight() > 0 ? getHeight() : canvas.getHeight();
        float width = getWidth() > 0 ? getWidth() : canvas.getWidth();
        float yStep = height / 10;

        // Example: width 400px and margin 40px give 400 / 40 + 2 = 12 samples, enough for the
        // curve to span the width and run past the left edge.
        maxSamples = Math.max(maxSamples, (int) (width / margin) + 2);

        // paint the background
        if (opaqueBackground) {
            canvas.drawColor(backgroundColor);
        } else if (drawBackground) {
            // CLEAR mode makes the pixels transparent whatever the color, so backgroundColor shows
            // only when opaqueBackground is set.
            canvas.drawColor(backgroundColor, PorterDuff.Mode.CLEAR);
        }

        labelAreaWidth = 0;
        if (drawLabels) {
            // Thins the labels on short views: with 30px text and a 200px height, 270 > 200 but
            // 120 <= 200, so the step is 2 (labels at 1, 3, 5, 7, 9); at a 100px height the step
            // is 3 (1, 4, 7).
            int labelStep = 1;
            if (labelPaint.getTextSize() * 9 > height) {
                if (labelPaint.getTextSize() * 4 > height) {
                    labelStep = 3;
                } else {
                    labelStep = 2;
                }
            }

            // draw y labels
            float labelMargin = dpToPx(8, getResources());
            labelPaint.setTextAlign(Paint.Align.LEFT);
            for (int i = 1; i <= 9; i += labelStep) {
                // Label i sits on grid line i and shows (10 - i) / 10 of maxValue, e.g. i = 1
                // shows 90%; temperature text is the default, replaced below for the other types.
                String label = (String) Formatters.formatTemperature((int) (((10 - i) / 10f) * maxValue), 0, getContext());
                if (labelType == GraphLabelType.SPEED) {
                    boolean calculatedMax = false;
                    // For speed with no fixed maximum, the sample maximum is borrowed just for
                    // this label and maxValue is set back to -1, so the curve scaling below is
                    // unchanged.
                    if (maxValue < 0 && values.size() > 1) {
                        maxValue = (float) Collections.max(values);
                        calculatedMax = true;
                    }

                    label = Formatters.formatSpeed(((10 - i) / 10f) * maxValue, 1000);

                    if (calculatedMax) {
                        maxValue = -1;
                    }
                } else if (labelType == GraphLabelType.PERCENTAGE) {
                    label = ((int) (((10 - i) / 10f) * 100)) + "%";
                }

                // Moves the baseline down by a third of the text size, or by two thirds when
                // labelStep is 3.
                if (labelStep < 3) {
                    canvas.drawText(label, labelMargin, i * yStep + labelPaint.getTextSize() / 3, labelPaint);
                } else {
                    canvas.drawText(label, labelMargin, i * yStep + labelPaint.getTextSize() / 1.5f, labelPaint);
                }

                labelPaint.getTextBounds(label, 0, label.length(), labelBounds);
                // Reserves the widest label plus labelMargin on each side; e.g. a 60px label with
                // a 16px margin reserves 92px.
                labelAreaWidth = Math.max(labelAreaWidth, labelBounds.right + 2 * labelMargin);

            }

            // draw bottom border
            canvas.drawLine(0, height - linePaint.getStrokeWidth() / 2, width, height - linePaint.getStrokeWidth() / 2, linePaint);
        }

        float graphWidth = width - labelAreaWidth;
        // From here on x = 0 is the left edge of the graph area, and the clip keeps the curve out
        // of the label column; restore below undoes both.
        canvas.save();
        canvas.translate(labelAreaWidth, 0);
        canvas.clipRect(0, 0, graphWidth, height);

        // draw horizontal lines
        for (int i = 0; i < 10; i++) {
            canvas.drawLine(0, i * yStep, graphWidth, i * yStep, gridPaint);
        }

        // draw vertical lines
        for (float xAxis = gridOffset; xAxis <= graphWidth + margin; xAxis += 4 * margin) {
            canvas.drawLine(xAxis, 0, xAxis, height, gridPaint);
        }
        // Example with margin 40: offsets 0, -40, -80, -120, then -160 resets to 0, so the grid
        // scrolls one sample step per draw call, not per added value.
        gridOffset -= margin;
        if (gridOffset <= -(4 * margin)) {
            gridOffset = 0;
        }

        // draw the curve
        path.reset();
        // Starts at the bottom right and walks from the newest sample leftwards one margin per
        // sample, stopping when the samples run out or x drops below -50px.
        path.moveTo(graphWidth, height);

        float xAxis = graphWidth;
        for (int i = values.size() - 1; i >= 0 && xAxis >= -50; i--, xAxis -= margin) {
            if (maxValue < 0) {
                // Example: height 200 and value 25 give y = 200 - 0.25 * 200 = 150; values above
                // the maximum land above the top and are clipped.
                float yValue = height - ((float) values.get(i)) / 100 * height;
                path.lineTo(xAxis, yValue);
            } else {
                float yValue = (float) (height - ((float) values.get(i)) / maxValue * height);
                path.lineTo(xAxis, yValue);
            }
        }
        
        // The loop steps x once past the last plotted point, so adding margin back lets the fill
        // drop to the baseline under the oldest sample before closing.
        xAxis = xAxis + margin;
        path.lineTo(xAxis, height);  
        path.close();
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, linePaint);

        // The left edge is always drawn when labels are shown, separating them from the graph.
        if (drawLeftBorder || drawLabels) {
            canvas.drawLine(0, 0, 0, height, linePaint);
        }

        if (drawRightBorder) {
            canvas.drawLine(graphWidth, 0, graphWidth, height, linePaint);
        }

        if (drawTopBorder) {
            canvas.drawLine(0, 0, graphWidth, 0, linePaint);
        }

        if (drawBottomBorder) {
            canvas.drawLine(0, height, graphWidth, height, linePaint);
        }

        try {
            // If the canvas state cannot be restored, the overlay is skipped.
            canvas.restore();
        } catch (Exception e) {
            // stop drawing if the canvas state cannot be restored
            return;
        }

        if (unlicensed) {
            // Drawn after restore, so the black fill covers the whole canvas, label area included.
            canvas.drawColor(Color.BLACK);
            String string = getContext().getString(StringRes.unlicensed_dialog_title);

            Rect refBounds = new Rect();
            // Starts at 20% of the smaller graph dimension and shrinks by 0.1px (at least once)
            // until the text is narrower than graphWidth.
            offlinePaint.setTextSize(Math.min(graphWidth, height) * 0.2f);
            do {
                offlinePaint.setTextSize(offlinePaint.getTextSize() - 0.1f);
                offlinePaint.getTextBounds(string, 0, string.length(), refBounds);
            } while (refBounds.right >= graphWidth);

            canvas.drawText(string, graphWidth / 2, height / 2 + offlinePaint.getTextSize() / 2, offlinePaint);
        } else if (offline) {
            offlinePaint.setTextSize(Math.min(graphWidth, height) * 0.2f);
            canvas.drawText("OFFLINE", graphWidth / 2, height / 2 + offlinePaint.getTextSize() / 2, offlinePaint);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        drawMonitor(canvas);
    }

    /**
     * Needs at least three entries, in the order fill, grid, line.
     */
    public void setColors(int[] chartColors) {
        applyColors(chartColors[0], chartColors[1], chartColors[2]);
    }

    /**
     * The second argument colors the grid, not the background.
     */
    public void applyColors(int fillColor, int backgroundColor, int lineColor) {
        fillPaint.setColor(fillColor);
        gridPaint.setColor(backgroundColor);
        linePaint.setColor(lineColor);
    }
    
    /**
     * Also turns on drawBackground.
     */
    public void setBgColor(int color) {
        backgroundColor = color;
        drawBackground = true;
    }
    
    /**
     * Takes pixels, not dp; a smaller margin raises maxSamples on the next draw, but a larger one
     * never lowers it.
     */
    public void setMargin(float margin) {
        this.margin = margin;
    }

    public void setBorders(boolean left, boolean right, boolean top, boolean bottom) {
        drawLeftBorder = left;
        drawRightBorder = right;
        drawTopBorder = top;
        drawBottomBorder = bottom;
    }

    /**
     * A null type turns labels off; otherwise labelBounds is replaced with the measured width of a
     * typical label for that type, plus 4dp.
     */
    public void setLabelType(GraphLabelType labelType) {
        this.labelType = labelType;

        if (labelType == null) {
            drawLabels = false;
        } else {
            drawLabels = true;

            labelBounds = new Rect();
            String sample = "";
            if (this.labelType == GraphLabelType.TEMPERATURE) {
                sample = (String) Formatters.formatTemperature(1000, 0, getContext());
            } else if (this.labelType == GraphLabelType.SPEED) {
                sample = Formatters.formatSpeed(921600, 1000);
            } else if (this.labelType == GraphLabelType.PERCENTAGE) {
                sample = "100%";
            }
            labelPaint.getTextBounds(sample, 0, sample.length(), labelBounds);
            labelBounds.right = (int) (labelBounds.right + dpToPx(4, getResources()));
        }
    }

    public void setLineWidth(float size) {
        // Takes dp, unlike setMargin.
        linePaint.setStrokeWidth(dpToPx(size, getResources()));
    }

    public void setLabelColor(int color) {
        labelPaint.setColor(color);
    }

    public void setGridWidth(float size) {
        gridPaint.setStrokeWidth(dpToPx(size, getResources()));
    }

    public void setGridColor(int color) {
        gridPaint.setColor(color);
    }

    public void setLineColor(int lineColor) {
        linePaint.setColor(lineColor);
    }

    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
    }

    public void setGridLineWidth(float width) {
        // Does the same as setGridWidth.
        gridPaint.setStrokeWidth(dpToPx(width, getResources()));
    }
}
