/*
 * Draws a scrolling, filled line graph of float samples inside a bordered area. The newest sample
 * sits at the right edge, and each older one is margin pixels further left. Optional axis labels
 * on the left, chosen by GraphLabelType, shift the graph right by their measured width. addSample
 * and onDraw are both synchronized on the view, so the sample list is trimmed and read under one
 * lock. The samples go through SavedState across state saving, and dpToPx caches dp-to-pixel
 * conversions.
 */
package com.cynetor.kernel.health;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.cynetor.kernel.R;
import com.welnelin.systemmonitor.GraphLabelType;
import com.welnelin.systemmonitor.format.Formatters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MonitorView extends View {

    public final Path path;
    public final Paint linePaint;
    public final Paint fillPaint;
    public final Paint axisPaint;
    public final Paint labelPaint;
    /**
     * The four edge flags are final and set only to true in the constructor, so every border is
     * drawn.
     */
    public final boolean leftEdge;
    public final boolean rightEdge;
    public final boolean topEdge;
    public final boolean bottomEdge;
    public boolean labelsShown;
    /**
     * Stays 0 until the first onDraw sets it from the width; only the 50-sample cap applies until
     * then.
     */
    public int maxSamples;

    public float margin;
    /**
     * A negative value means samples are read as percentages from 0 to 100 of the height;
     * otherwise each sample is scaled against this value.
     */
    public double maxValue;
    public float labelWidth;

    public GraphLabelType labelType;
    public Rect textBounds;
    /**
     * Holds dp and px values as flat consecutive pairs.
     */
    public ArrayList dimensCache;
    public List samples;

    public MonitorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftEdge = true;
        rightEdge = true;
        topEdge = true;
        bottomEdge = true;
        if (samples == null) {
            samples = new ArrayList();
        }
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(getContext().getColor(R.color.fkColorAccent));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2.0f);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(getContext().getColor(R.color.teal_a400));
        axisPaint = new Paint();
        axisPaint.setColor(getContext().getColor(android.R.color.darker_gray));
        axisPaint.setTextAlign(Paint.Align.CENTER);
        axisPaint.setTextSize(dpToPx(10.0f, getResources()));
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(getContext().getColor(android.R.color.darker_gray));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(dpToPx(10.0f, getResources()));
        // Replaces the gray set a few lines above with this fixed color.
        labelPaint.setColor(-16777216);
        path = new Path();
        margin = dpToPx(20.0f, getResources());
        maxValue = -1.0d;
        textBounds = new Rect();
        String tempLabel = Formatters.formatTemperature(1000, 0, getContext()).toString();
        // A sample temperature label is measured to size textBounds, which is then widened by 4dp.
        labelPaint.getTextBounds(tempLabel, 0, tempLabel.length(), textBounds);
        textBounds.right = (int) (textBounds.right + dpToPx(4.0f, context.getResources()));
        if (attrs != null) {
            // Each attribute is read at its index in R.styleable.MonitorView.
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MonitorView, 0, 0);
            try {
                linePaint.setStrokeWidth(dpToPx(ta.getFloat(R.styleable.MonitorView_lineWidth, 2.0f), getResources()));
                linePaint.setColor(ta.getInt(R.styleable.MonitorView_lineColor, getContext().getColor(R.color.teal_a200)));
                fillPaint.setColor(ta.getInt(R.styleable.MonitorView_fillColor, getContext().getColor(R.color.teal_a700_a50)));
                margin = dpToPx(ta.getFloat(R.styleable.MonitorView_valuesMargin, 20.0f), getResources());
                ta.getBoolean(R.styleable.MonitorView_drawBackground, true);
            } finally {
                ta.recycle();
            }
        }
    }

    /**
     * At most one oldest element is removed per call. For example, with maxSamples 12 and 12
     * stored, a 13th sample is added and the first is removed, leaving 12. postInvalidate lets
     * this be called off the UI thread.
     */
    public synchronized void addSample(float value) {
        samples.add(value);
        int size = samples.size();
        if (size > 50) {
            samples.remove(0);
        } else if (size > maxSamples && maxSamples > 0) {
            samples.remove(0);
        }
        postInvalidate();
    }

    /**
     * Uses a linear search over the pairs. The first px computed for a given dp is returned on
     * every later call, whatever resources are passed.
     */
    public float dpToPx(float dp, Resources resources) {
        if (dimensCache == null) {
            dimensCache = new ArrayList();
        }
        // entries are kept as consecutive dp, px pairs
        for (int indexOfCache = 0; indexOfCache + 1 < dimensCache.size(); indexOfCache += 2) {
            if (((Float) dimensCache.get(indexOfCache)).floatValue() == dp) {
                return ((Float) dimensCache.get(indexOfCache + 1)).floatValue();
            }
        }
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP.
        float px = TypedValue.applyDimension(1, dp, resources.getDisplayMetrics());
        dimensCache.add(dp);
        dimensCache.add(px);
        return px;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // Falls back to the canvas size when the view has not been laid out yet.
        float height = getHeight() > 0 ? getHeight() : canvas.getHeight();
        float width = getWidth() > 0 ? getWidth() : canvas.getWidth();
        float stepY = height / 10.0f;
        // Only grows. For example, a width of 400px with a margin of 40px gives 400/40 + 2 = 12
        // samples.
        maxSamples = Math.max(maxSamples, ((int) (width / margin)) + 2);
        labelWidth = 0.0f;
        if (labelsShown) {
            // Label spacing: every line if nine text heights fit, every third if four don't,
            // otherwise every second. With a text size of 30px: at height 300, 270 <= 300 draws i
            // = 1..9; at height 100, 120 > 100 draws i = 1, 4, 7.
            int increment = 2;
            if (labelPaint.getTextSize() * 9.0f <= height) {
                increment = 1;
            } else if (labelPaint.getTextSize() * 4.0f > height) {
                increment = 3;
            }
            int i = 1;
            float labelX = dpToPx(8.0f, getResources());
            labelPaint.setTextAlign(Paint.Align.LEFT);
            while (i <= 9) {
                // (10 - i)/10 gives the fraction for each grid line, from 0.9 at the top line to
                // 0.1 near the bottom.
                String label = Formatters.formatTemperature((int) ((10 - i) / 10.0f * maxValue), 0, getContext()).toString();
                if (labelType == GraphLabelType.SPEED) {
                    boolean computeRange = false;
                    // With no maxValue set, the sample maximum is used only for this label and
                    // then reset to -1, so the curve below keeps percentage scaling.
                    if (maxValue < 0.0d && samples.size() > 1) {
                        maxValue = ((Float) Collections.max(samples)).floatValue();
                        computeRange = true;
                    }
                    label = Formatters.formatSpeed((10.0f - i) / 10.0f * maxValue, 1000L);
                    if (computeRange) {
                        maxValue = -1.0d;
                    }
                } else if (labelType == GraphLabelType.PERCENTAGE) {
                    label = ((int) ((10.0f - i) / 10.0f * 100.0f)) + "%";
                }
                // When labels are sparse, each one is dropped further below its grid line.
                if (increment < 3) {
                    canvas.drawText(label, labelX, (i * stepY) + (labelPaint.getTextSize() / 3.0f), labelPaint);
                } else {
                    canvas.drawText(label, labelX, (i * stepY) + (labelPaint.getTextSize() / 1.5f), labelPaint);
                }
                labelPaint.getTextBounds(label, 0, label.length(), textBounds);
                // The widest label plus padding on both sides becomes the left offset of the
                // graph.
                labelWidth = Math.max(labelWidth, (labelX * 2.0f) + textBounds.right);
                i += increment;
            }
            canvas.drawLine(0.0f, height - (linePaint.getStrokeWidth() / 2.0f), width, height - (linePaint.getStrokeWidth() / 2.0f), linePaint);
        }
        float width2 = width - labelWidth;
        canvas.save();
        canvas.translate(labelWidth, 0.0f);
        canvas.clipRect(0.0f, 0.0f, width2, height);
        path.reset();
        // The path starts at the bottom-right corner and walks left through the samples
        // newest-first. It stops after passing 100px left of the clip, then returns to the
        // baseline and closes into a filled area.
        path.moveTo(width2, height);
        if (samples == null) {
            samples = new ArrayList();
        }
        int size = samples.size() - 1;
        float width3 = width2;
        while (size >= 0 && width3 >= -100.0f) {
            if (maxValue < 0.0d) {
                // Percentage mode: a value of 50 at a height of 200 gives y = 200 - 0.5*200 = 100.
                path.lineTo(width3, height - ((((Float) samples.get(size)).floatValue() / 100.0f) * height));
            } else {
                float f = ((Float) samples.get(size)).floatValue();
                double d = height;
                path.lineTo(width3, (float) (d - ((f / maxValue) * d)));
            }
            size--;
            width3 = width3 - margin;
        }
        // The loop subtracts margin after each point, so width3 + margin is the x of the last
        // point drawn.
        path.lineTo(width3 + margin, height);
        path.close();
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, linePaint);
        float strokewidth = linePaint.getStrokeWidth() / 2.0f;
        // Borders are drawn after the translate, so they follow the graph area rather than the
        // whole view.
        if (leftEdge || labelsShown) {
            canvas.drawLine(strokewidth, 0.0f, strokewidth, height, linePaint);
        }
        if (rightEdge) {
            float rightX = width2 - strokewidth;
            canvas.drawLine(rightX, 0.0f, rightX, height, linePaint);
        }
        if (topEdge) {
            canvas.drawLine(0.0f, strokewidth, width2, strokewidth, linePaint);
        }
        if (bottomEdge) {
            float bottomY = height - strokewidth;
            canvas.drawLine(0.0f, bottomY, width2, bottomY, linePaint);
        }
        try {
            // Pairs with the save above, undoing the translate and the clip.
            canvas.restore();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // Other state types go to super unchanged.
        if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Replaces the list reference outright instead of merging the saved samples into it.
        samples = savedState.samples;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.samples = samples;
        return savedState;
    }

    /**
     * The array needs at least three entries: index 0 colors the fill and index 2 the line.
     */
    public void setColors(int[] ints) {
        int fillColor = ints[0];
        int secondColor = ints[1];
        int lineColor = ints[2];
        fillPaint.setColor(fillColor);
        linePaint.setColor(lineColor);
    }

    public void setDrawBackground(boolean drawBackground) {
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
    }

    public void setLabelColor(int color) {
        labelPaint.setColor(color);
    }

    /**
     * null hides the labels. Otherwise a representative label for the type is measured into a
     * fresh textBounds and widened by 4dp.
     */
    public void setLabelType(GraphLabelType labelType) {
        String label;
        this.labelType = labelType;
        if (labelType == null) {
            labelsShown = false;
            return;
        }
        labelsShown = true;
        textBounds = new Rect();
        if (this.labelType == GraphLabelType.TEMPERATURE) {
            label = Formatters.formatTemperature(1000, 0, getContext()).toString();
        } else if (this.labelType == GraphLabelType.SPEED) {
            label = Formatters.formatSpeed(921600.0d, 1000L);
        } else if (this.labelType == GraphLabelType.PERCENTAGE) {
            label = "100%";
        } else {
            label = "";
        }
        labelPaint.getTextBounds(label, 0, label.length(), textBounds);
        textBounds.right = (int) (textBounds.right + dpToPx(4.0f, getResources()));
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
    }

    public void setLineWidth(float width) {
        linePaint.setStrokeWidth(dpToPx(width, getResources()));
    }

    public void setMargin(float margin) {
        this.margin = margin;
    }

    public void setOffline(boolean offline) {
    }

    /**
     * After the size change, textBounds is re-measured from a temperature label and widened by
     * 16dp.
     */
    public void setTextSize(int sizeDP) {
        labelPaint.setTextSize(dpToPx(sizeDP, getResources()));
        String tempLabel = Formatters.formatTemperature(1000, 0, getContext()).toString();
        labelPaint.getTextBounds(tempLabel, 0, tempLabel.length(), textBounds);
        textBounds.right = (int) (textBounds.right + dpToPx(16.0f, getResources()));
    }

    public void setValuesMargin(float margin) {
        this.margin = margin;
    }

    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        public List samples;

        /**
         * Reads must follow the write order in writeToParcel: the super state first, then the
         * sample list.
         */
        private SavedState(Parcel in) {
            super(in);
            if (samples == null) {
                samples = new ArrayList();
            }
            in.readList(samples, List.class.getClassLoader());
        }

        public SavedState(Parcel in, int ignored) {
            this(in);
        }

        public SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeList(samples);
        }
    }
}
