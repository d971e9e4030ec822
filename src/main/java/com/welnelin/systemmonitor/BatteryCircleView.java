/*
 * Draws a battery level as a ring: a background circle, an arc starting at 12 o'clock whose sweep
 * is value percent of 360 degrees, a filled dot at the arc's end, and the formatted percentage
 * centred inside. The arc colour follows four bands: below 25 red, below 50 orange, below 75 lime,
 * otherwise green. Stroke widths are recomputed on each draw from the view's smaller side.
 * setValue and setBlurRadius trigger a redraw. The other setters only change fields or paints, so
 * their effect appears at the next draw.
 */
package com.welnelin.systemmonitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;

import com.welnelin.systemmonitor.color.Colors;
import com.welnelin.systemmonitor.format.Formatters;

public class BatteryCircleView extends View {

    /**
     * currentPaint is not a separate paint: it points at one of the four band paints and is
     * reassigned on every onDraw or getCurrentColor call.
     */
    private Paint innerCirclePaint, textPaint, innerCircleBgPaint, redPaint, greenPaint, orangePaint, limePaint, currentPaint;
    private EmbossMaskFilter embossFilter;
    private BlurMaskFilter blurFilter;
    private RectF arcBounds;

    /**
     * No range check; the sweep and colour bands assume 0 to 100.
     */
    private float value = 60;

    /**
     * Widths are in tenths: onDraw multiplies width/10 by one percent of the smaller side, so the
     * default 10 gives a stroke of 1% of that side.
     */
    private int innerCircleWidth, outerCircleWidth;
    /**
     * Multiplies the arc stroke width to give the end dot's radius. It is stored as a fraction but
     * exposed by its setter and getter as an integer percent, so 175 maps to 1.75.
     */
    private float percentageCircleWidth;

    public void setValue(float value) {
        this.value = value;
        postInvalidate();
    }

    /**
     * Returns innerCircleWidth, in tenths, as described on that field.
     */
    public int getCircleWidthMultiplier() {
        return innerCircleWidth;
    }

    public BatteryCircleView(Context context) {
        super(context);
        init();
    }

    public BatteryCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BatteryCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The 13 dp stroke widths set below are replaced in onDraw before any ring or arc is drawn.
     */
    private void init() {
        innerCircleWidth = 10;
        outerCircleWidth = 10;
        percentageCircleWidth = 1.75f;

        innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerCirclePaint.setColor(Color.rgb(210, 210, 210));
        innerCirclePaint.setStyle(Paint.Style.STROKE);
        innerCirclePaint.setStrokeWidth(MonitorView.dpToPx(13, getResources()));
        float[] values = new float[3];
        values[0] = 1;
        values[1] = 1;
        values[2] = 1;
        embossFilter = new EmbossMaskFilter(values, 0.4f, 6, 3.5f);
        blurFilter = new BlurMaskFilter(16, BlurMaskFilter.Blur.NORMAL);

        innerCircleBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerCircleBgPaint.setColor(Color.TRANSPARENT);
        innerCircleBgPaint.setStyle(Paint.Style.FILL);


        redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redPaint.setColor(getResources().getColor(Colors.holo_red_dark));
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setStrokeWidth(MonitorView.dpToPx(13, getResources()));
        orangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        orangePaint.setColor(getResources().getColor(Colors.holo_orange_dark));
        orangePaint.setStyle(Paint.Style.STROKE);
        orangePaint.setStrokeWidth(MonitorView.dpToPx(13, getResources()));
        limePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        limePaint.setColor(Color.rgb(182, 219, 73));
        limePaint.setStyle(Paint.Style.STROKE);
        limePaint.setStrokeWidth(MonitorView.dpToPx(13, getResources()));
        greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        greenPaint.setColor(getResources().getColor(Colors.holo_green_dark));
        greenPaint.setStyle(Paint.Style.STROKE);
        greenPaint.setStrokeWidth(MonitorView.dpToPx(13, getResources()));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Theme 1 selects white text; any other value, or no preferences, gives black.
        int theme = (prefs != null) ? prefs.getInt("theme", 0) : 0;
        int textColor = (theme == 1) ? Color.WHITE : Color.BLACK;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);

        arcBounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Falls back to the canvas size when the view reports zero, for example before layout.
        int width = (getWidth() == 0) ? canvas.getWidth() : getWidth();
        int height = (getHeight() == 0) ? canvas.getHeight() : getHeight();
        // For a 400×300 view, percentage is 3, so width 10 gives a 3 px stroke, and the radius is
        // min(160, 120) = 120.
        float percentage = 0.01f * Math.min(width, height);
        innerCirclePaint.setStrokeWidth((innerCircleWidth / 10f) * percentage);
        innerCircleBgPaint.setStrokeWidth((innerCircleWidth / 10f) * percentage);
        int centerX = width / 2;
        int centerY = height / 2;
        float radius = Math.min(width / 2.5f, height / 2.5f);
        canvas.drawCircle(centerX, centerY, radius, innerCircleBgPaint);
        canvas.drawCircle(centerX, centerY, radius, innerCirclePaint);
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Sweep in whole degrees, truncated: value 60 gives 216, and value 33.3 gives 119.
        int percent = (int) ((value / 100f) * 360);
        if (value < 25)
            currentPaint = redPaint;
        else if (value < 50)
            currentPaint = orangePaint;
        else if (value < 75)
            currentPaint = limePaint;
        else
            currentPaint = greenPaint;

        currentPaint.setStrokeWidth(percentage * (outerCircleWidth / 10f));
        canvas.drawArc(arcBounds, -90, percent, false, currentPaint);
        // end point of the arc, angle converted from degrees to radians
        float x = (float) (centerX + Math.cos((percent - 90) * 0.0174532925) * radius);
        float y = (float) (centerY + Math.sin((percent - 90) * 0.0174532925) * radius);
        // The dot needs FILL. Style goes back to STROKE afterwards because this same band paint
        // draws the arc on the next draw.
        currentPaint.setStyle(Paint.Style.FILL);
        // With a 3 px stroke and multiplier 1.75, the dot radius is 5.25 px.
        canvas.drawCircle(x, y, currentPaint.getStrokeWidth() * percentageCircleWidth, currentPaint);
        currentPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(height * 0.2f);
        // Adding a fraction of the text size lowers the baseline so the digits sit roughly centred
        // on the circle.
        canvas.drawText((String) Formatters.formatPercent(value), centerX, centerY + (textPaint.getTextSize() / 2.75f), textPaint);

    }

    /**
     * Repeats onDraw's band choice, so the colour matches the arc even before the first draw.
     * Boundaries go to the higher band: 25 is orange, 50 is lime, 75 is green.
     */
    public int getCurrentColor() {
        if (value < 25)
            currentPaint = redPaint;
        else if (value < 50)
            currentPaint = orangePaint;
        else if (value < 75)
            currentPaint = limePaint;
        else
            currentPaint = greenPaint;
        return currentPaint.getColor();
    }


    public void setBlurRadius(int radius) {
        // Replaces any earlier mask filter on the background fill with an INNER blur of the given
        // radius.
        innerCircleBgPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.INNER));
        postInvalidate();
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    /**
     * No invalidate here; the new width shows at the next draw.
     */
    public void setInnerCircleWidth(int width) {
        this.innerCircleWidth = width;
    }

    public int getInnerCircleColor() {
        return innerCirclePaint.getColor();
    }

    public void setInnerCircleColor(int color) {
        this.innerCirclePaint.setColor(color);
    }

    public void setOuterCircleWidth(int width) {
        this.outerCircleWidth = width;
    }

    public int getOuterCircleWidth() {
        return outerCircleWidth;
    }

    public void setPercentageCircleWidth(int percent) {
        // Divides by 100f so the fraction is kept; an int division would turn 175 into 1.
        this.percentageCircleWidth = (percent / 100f);
    }

    public int getPercentageCircleWidth() {
        return (int) (percentageCircleWidth * 100f);
    }

    public int getInnerCircleBgColor() {
        return innerCircleBgPaint.getColor();
    }

    public void setInnerCircleBgColor(int color) {
        innerCircleBgPaint.setColor(color);
    }

}
