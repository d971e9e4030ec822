/*
 * Draws a ring chart of process entries, one arc per entry sized by its CPU usage, using six
 * colour pairs in turn or one fixed colour. The selected entry also gets an outer highlight arc,
 * and its name, percentage and package name are drawn in the centre. The slice list is kept by
 * reference and its entries are cast to ProcessEntry when drawn, so any list passed in must hold
 * only ProcessEntry objects. Layout sizes come from the square size picked in onMeasure and are
 * recomputed on every onDraw.
 */
package com.welnelin.systemmonitor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.welnelin.systemmonitor.format.Formatters;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FrequenciesPieChart extends View {

    /**
     * Each pair is a slice colour and its darker highlight, picked by slice index modulo the six
     * pairs.
     */
    public static int[][] sliceColors =
            new int[][]
                    {
                            new int[]{Color.rgb(51, 181, 229), Color.rgb(0, 153, 204)},
                            new int[]{Color.rgb(153, 204, 0), Color.rgb(102, 153, 0)},
                            new int[]{Color.rgb(255, 187, 51), Color.rgb(255, 136, 0)},
                            new int[]{Color.rgb(255, 68, 68), Color.rgb(204, 0, 0)},
                            new int[]{Color.rgb(239, 103, 241), Color.rgb(255, 0, 255)},
                            new int[]{Color.rgb(170, 102, 204), Color.rgb(153, 51, 204)}
                    };

    private List slices;
    private Paint arcPaint;
    private Paint ringPaint;
    private Paint highlightPaint;
    private Paint textPaint;
    private Paint backgroundPaint;
    private RectF outerRect;
    private RectF innerRect;
    private float viewHeight;
    private float viewWidth;

    private boolean paintBackground;
    private int backgroundColor;
    private boolean useFixedColor;
    private int fixedColor;
    private int selectedIndex;
    private String smallFontName;
    /**
     * The angular gap, in degrees, left at the start of each slice.
     */
    private float gapAngle;
    private boolean circleShape;

    public void setPaintBackground(boolean paintBackground) {
        this.paintBackground = paintBackground;
    }

    public FrequenciesPieChart(Context context) {
        super(context);
        initPaints(context);
    }

    public void setValues(List slices) {
        // The selection is reset to 0 and no redraw is requested here.
        updateValues(slices, 0, false);
    }

    public void setValuesWithSelection(List frequenciesArray, int selectedPosition) {
        updateValues(frequenciesArray, selectedPosition, true);
    }

    public void updateValues(List frequenciesArray, int selectedPosition, boolean invalidateThatIsCall) {
        slices = frequenciesArray;
        if (slices.size() == 0) {
            gapAngle = 0;
        } else {
            // The gap is the smallest slice's angle clamped to 1 to 4 degrees. Example: a smallest
            // usage of 0.5 gives 1.8. Collections.min relies on the natural ordering of
            // ProcessEntry. For an empty list selectedIndex keeps its previous value.
            gapAngle = Math.min(4.0f, Math.max(1.0f, ((ProcessEntry) Collections.min(slices)).cpuUsage * 3.6f));
            selectedIndex = selectedPosition % frequenciesArray.size();
        }
        if (invalidateThatIsCall) {
            postInvalidate();
        }
    }

    private long getValuesSum() {
        long sum = 0;
        for (ProcessEntry entry : (List<ProcessEntry>) slices) {
            sum += entry.timestamp;
        }
        return sum;
    }

    public void setSelected(int item) {
        // The selection wraps by the slice count, so with 4 slices, item 6 selects 2. With no
        // slices it is 0.
        selectedIndex = (slices != null && slices.size() > 0) ? item % slices.size() : 0;
        postInvalidate();
    }

    private void initPaints(Context context) {

        circleShape = true;
        backgroundColor = Color.TRANSPARENT;

        slices = new LinkedList();

        Collections.sort(slices);

        this.arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(DimensionUtils.dpToPx(18, context.getResources()));

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(DimensionUtils.dpToPx(20, context.getResources()));

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(DimensionUtils.dpToPx(5, context.getResources()));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DimensionUtils.dpToPx(20, context.getResources()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        // Text takes the theme's primary text colour, or red if the theme does not define it.
        textPaint.setColor(a.getColor(0, Color.RED));


        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.argb(255, 255, 255, 255));

        smallFontName = "sans-serif-thin";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure modes are read but ignored. The view is always a square with the smaller
        // side, so 400 by 600 gives 400 by 400.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    private void init(Context context, AttributeSet attrs) {
        initPaints(context);
    }

    public FrequenciesPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FrequenciesPieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (this.slices.size() == 0) {
            return;
        }

        int width = getWidth() > 1 ? getWidth() : canvas.getWidth();
        int height = getHeight() > 1 ? getHeight() : canvas.getHeight();

        this.viewWidth = width;
        this.viewHeight = height;

        // All arcs fit a circle of 48% of the smaller side, centred on the view.
        float radius = 0.48f * (Math.min(viewWidth, viewHeight));
        final float rad = viewWidth / 2;
        final float rad2 = viewHeight / 2;

        float highlightPadding = 0.5f * highlightPaint.getStrokeWidth();

        if (this.outerRect == null) {
            this.outerRect = new RectF();
        }
        // The highlight ring's bounds are pulled in by half its stroke so that the stroke stays
        // inside the radius.
        this.outerRect.top = rad2 - (radius - highlightPadding);
        this.outerRect.bottom = (radius - highlightPadding) + rad2;
        this.outerRect.left = rad - (radius - highlightPadding);
        this.outerRect.right = (radius - highlightPadding) + rad;

        // The slice ring sits further in by half the 5dp highlight stroke, half the 18dp arc
        // stroke and 12dp of space, which is 23.5dp in all.
        highlightPadding += 0.5f * arcPaint.getStrokeWidth();
        highlightPadding += DimensionUtils.dpToPx(12, getResources());

        if (this.innerRect == null) {
            this.innerRect = new RectF();
        }
        this.innerRect.top = rad2 - radius + highlightPadding;
        this.innerRect.bottom = rad2 + radius - highlightPadding;
        this.innerRect.left = rad - radius + highlightPadding;
        this.innerRect.right = rad + radius - highlightPadding;

        // paint background
        if (backgroundColor != Color.TRANSPARENT) {
            backgroundPaint.setColor(backgroundColor);
            if (circleShape) {
                canvas.drawCircle(rad, rad2, radius, backgroundPaint);
            } else {
                canvas.drawRect(this.outerRect, backgroundPaint);
            }
        }

        // Angles start at -90, the top of the circle, and go clockwise. cpuUsage is scaled by 3.6,
        // so 25 becomes 90 degrees.
        float startAngle = -90;
        int colorKey = 0;
        for (ProcessEntry data : (List<ProcessEntry>) slices) {
            float sweepAngle = data.cpuUsage * 3.6f;

            int primaryColor, highlightColor;
            if (useFixedColor) {
                primaryColor = fixedColor;
            } else {
                primaryColor = sliceColors[colorKey % sliceColors.length][0];
            }

            if (useFixedColor) {
                highlightColor = fixedColor;
            } else {
                highlightColor = sliceColors[colorKey % sliceColors.length][1];
            }

            this.arcPaint.setColor(primaryColor);
            this.ringPaint.setColor(primaryColor);
            this.highlightPaint.setColor(highlightColor);

            float gap = 0.5f * gapAngle;

            // Each arc begins half a gap later and is half a gap shorter, so it still ends at the
            // slice boundary. Slices of 1 degree or less are not drawn, but they still advance the
            // angle and colour index.
            if (sweepAngle > 1) {
                canvas.drawArc(innerRect, startAngle + gap, sweepAngle - gap, false, arcPaint);
            }

            if (selectedIndex == colorKey) {
                String smallText = (String) Formatters.formatPercent(data.cpuUsage);
                String largeText = data.packageName;

                float freqFontSize = 0.3f * viewHeight;
                float labelFontSize = 0.1f * viewHeight;

                // Three centred lines. The package name is at the bottom, the percentage 1.2 label
                // sizes above it, and the name 0.9 percentage sizes higher. Example: at a height
                // of 400, the baselines are at about 287, 239 and 131.
                final float textHeight = freqFontSize + 2f * labelFontSize;
                float yPos = rad2 + textHeight / 2.3f;

                if (sweepAngle > 1) {
                    canvas.drawArc(outerRect, startAngle + gap, sweepAngle - gap, false, highlightPaint);
                }

                // The text keeps the slice's highlight colour after this draw.
                textPaint.setColor(highlightColor);
                textPaint.setTypeface(Typeface.create(smallFontName, Typeface.NORMAL));
                textPaint.setTextSize(labelFontSize);
                // The package name is shrunk in 0.1px steps until it is no wider than the radius.
                while (textPaint.measureText(largeText) > radius) {
                    textPaint.setTextSize(textPaint.getTextSize() - 0.1f);
                }
                canvas.drawText(largeText, rad, yPos, textPaint);

                yPos -= labelFontSize * 1.2f;

                textPaint.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                textPaint.setTextSize(freqFontSize);
                canvas.drawText(smallText, rad, yPos, textPaint);

                textPaint.setTypeface(Typeface.create(smallFontName, Typeface.NORMAL));
                textPaint.setTextSize(labelFontSize);
                canvas.drawText(data.name, rad, yPos - 0.9f * freqFontSize, textPaint);
            }

            colorKey++;
            startAngle += sweepAngle;
        }

    }

    public void setSmallFont(String fontName) {
        this.smallFontName = fontName;
    }
}
