/*
 * Arranges one graph view and one inflated stats overlay per CPU. setNumCpus or a state restore
 * rebuilds both sets of children, and onLayout places each overlay over its graph, either across
 * the whole area for a single CPU or in a two-column grid. The spacing dimension comes from the
 * MultiCpuLayout XML attributes, and the same attribute set is handed to every graph. Children are
 * never asked to save their own state; instead the CPU count and each graph's samples go into
 * SavedState and are put back onto freshly built graphs on restore.
 */
package com.cynetor.kernel.health;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynetor.kernel.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MultiCpuLayout extends ViewGroup {

    /**
     * Gap in pixels read from the first MultiCpuLayout styleable attribute, or 0 without
     * attributes; it is used between columns, above each cell and as the overlay inset.
     */
    private int spacing;
    /**
     * One graph per CPU; null until setNumCpus or a restore runs, which onMeasure, onLayout and
     * onSaveInstanceState each check for.
     */
    private MonitorView[] monitorViews;
    /**
     * Per CPU: [0] is the inflated item container, followed by its cpuTitle, cpuStatTitle and
     * cpuStatVal views; only [0] is measured and laid out here.
     */
    private List<View[]> cpuStatItems;
    /**
     * Kept so that each graph built later receives the same XML attributes as this layout.
     */
    private AttributeSet attrs;

    public MultiCpuLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public MultiCpuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MultiCpuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MultiCpuLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    /**
     * Stores attrs even when it is null, in which case spacing stays 0. The TypedArray is recycled
     * in finally, so it is released even if reading fails.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        this.attrs = attrs;
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MultiCpuLayout,
                    0, 0);

            try {
                spacing = a.getDimensionPixelSize(0, 0);
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Replaces all children with a fresh set for numCpus, so earlier graphs and their samples are
     * discarded.
     */
    public void setNumCpus(int numCpus) {
        buildCpuViews(getContext(), numCpus);
    }

    /**
     * Freezes only this view's own state, so the children's onSaveInstanceState is not called;
     * graph samples are saved through onSaveInstanceState below instead.
     */
    @Override
    protected void dispatchSaveInstanceState(SparseArray container) {
        super.dispatchFreezeSelfOnly(container);
    }

    /**
     * Mirrors the save side: only this view's own state is thawed, and the children are restored
     * by onRestoreInstanceState.
     */
    @Override
    protected void dispatchRestoreInstanceState(SparseArray container) {
        super.dispatchThawSelfOnly(container);
    }

    /**
     * With no graphs built there is nothing extra to save, so the plain superclass state is
     * returned and onRestoreInstanceState later passes it straight through.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        if (monitorViews == null) {
            return superState;
        }
        SavedState ss = new SavedState(superState);

        ss.cpuCount = monitorViews.length;
        ss.cpuHistory = new LinkedList<>();

        // History entries follow graph order, so entry i belongs to CPU i on restore.
        for (MonitorView view : monitorViews) {
            ss.cpuHistory.add(view.samples);
        }

        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // Graphs must exist before samples can be assigned, so the children are first rebuilt from
        // the saved count.
        buildCpuViews(getContext(), ss.cpuCount);

        // Walks the saved history by index and sets each entry as the samples of the graph at the
        // same index.
        for (int i = 0; i < ss.cpuHistory.size(); i++) {
            monitorViews[i].samples = ss.cpuHistory.get(i);
        }
    }

    private void buildCpuViews(Context context, int numCpus) {
        // Clears existing children so that repeated calls do not stack extra graphs or overlays.
        removeAllViews();
        monitorViews = new MonitorView[numCpus];

        // Graphs are added before the stat items, and since children draw in the order they were
        // added, each overlay is drawn above its graph.
        for (int i = 0; i < monitorViews.length; i++) {
            monitorViews[i] = new MonitorView(context, attrs);
            monitorViews[i].setFillColor(androidx.core.content.ContextCompat.getColor(context, R.color.teal_a400));
            monitorViews[i].setDrawBackground(false);
            monitorViews[i].setLineColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
            monitorViews[i].setLineWidth(1);
            monitorViews[i].setValuesMargin(20);
            addView(monitorViews[i]);
        }

        cpuStatItems = new ArrayList<>(numCpus);
        for (int i = 0; i < numCpus; i++) {
            // Inflated with this as parent for its layout params but not attached (false); addView
            // below attaches it.
            View viewContainer = LayoutInflater.from(context).inflate(R.layout.cpu_stats_item, this, false);
            View[] children = new View[] {
                    viewContainer,
                    viewContainer.findViewById(R.id.cpuTitle),
                    viewContainer.findViewById(R.id.cpuStatTitle),
                    viewContainer.findViewById(R.id.cpuStatVal)
            };

            cpuStatItems.add(children);
            addView(viewContainer);
        }
    }

    /**
     * Returns the live array, which is null before the first build.
     */
    public MonitorView[] getMonitorViews() {
        return monitorViews;
    }

    public List<View[]> getCpuStatItems() {
        return cpuStatItems;
    }

    /**
     * Each graph and each overlay container is measured with this layout's own specs; the layout
     * then takes its own size from super.onMeasure, not from the children.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (monitorViews != null) {
            for (int i = 0; i < monitorViews.length; i++) {
                measureChild(monitorViews[i], widthMeasureSpec, heightMeasureSpec);
            }
        }

        if (cpuStatItems != null) {
            for (int i = 0; i < cpuStatItems.size(); i++) {
                measureChild(cpuStatItems.get(i)[0], widthMeasureSpec, heightMeasureSpec);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A single CPU takes the whole area; otherwise the items are laid out in two columns.
        if (monitorViews == null) {
            return;
        }
        // The graph fills the padded area, and the overlay is inset by spacing on its left and top
        // only.
        if (monitorViews.length == 1) {
            monitorViews[0].layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
            cpuStatItems.get(0)[0].layout(getPaddingLeft() + spacing, getPaddingTop() + spacing, r - l - getPaddingRight(), b - t - getPaddingBottom());
        } else {
            int availableWidth = r - l - getPaddingLeft() - getPaddingRight();
            int availableHeight = b - t - getPaddingBottom() - getPaddingTop();

            int prevRight = getPaddingLeft();
            int prevTop;
            int actualRight = prevRight + availableWidth;

            int numCpus = monitorViews.length;
            boolean isNumCpuOdd = numCpus % 2 != 0;
            // Column width: half of the available width minus the spacing.
            int removeFromOneSide = availableWidth / 2 - spacing;

            // Row height: the available height split over the rows
            int itemHeight;
            // An odd count adds a row for the last item. For example, 5 CPUs give 5/2+1 = 3 rows,
            // so 600 px gives an itemHeight of 200; 4 CPUs give 4/2 = 2 rows of 300.
            if (isNumCpuOdd) {
                itemHeight = availableHeight / (numCpus / 2 + 1);
            } else {
                itemHeight = availableHeight / (numCpus / 2);
            }

            for (int i = 0; i < numCpus; i++) {
                // Two items share each row and i/2 is the row index, so CPUs 0 and 1 share the top
                // row, and with 5 CPUs and itemHeight 200, CPU 4 starts at 400 plus paddingTop.
                prevTop = (i / 2 * itemHeight) + getPaddingTop();
                int prevBottom = prevTop + itemHeight;
                int actualLeft;

                if (isNumCpuOdd && i == numCpus - 1) {
                    // With an odd number of CPUs the last item spans the whole width.
                    actualLeft = prevRight;
                    actualRight = prevRight + availableWidth;
                } else if (i % 2 == 0) {
                    actualLeft = prevRight;
                    actualRight = prevRight + removeFromOneSide;
                } else {
                    // Right column: starts at removeFromOneSide and ends at the right padding
                    // edge; after the spacing is added below it covers 200..400 in the same
                    // example, leaving an 8 px gap.
                    actualLeft = prevRight + removeFromOneSide;
                    actualRight = prevRight + availableWidth;
                }

                if (i % 2 != 0) {
                    // Items in the right column are offset by the spacing.
                    actualLeft += spacing;
                }

                // Each cell starts spacing pixels below its row top while its bottom stays on the
                // row boundary, which separates the rows. The overlay is inset a further spacing
                // from the graph's top and left.
                prevTop += spacing;
                monitorViews[i].layout(actualLeft, prevTop, actualRight, prevBottom);
                cpuStatItems.get(i)[0].layout(actualLeft + spacing, prevTop + spacing, actualRight, prevBottom);
            }
        }
    }

    /**
     * Parcelable holder for the CPU count and the per-CPU sample lists. Fields written in
     * writeToParcel must be read back in the same order in the Parcel constructor.
     */
    private static class SavedState extends BaseSavedState {

        private int cpuCount;
        private List<List<Float>> cpuHistory;

        /**
         * Reads the superclass state, then the count, then the list, in the same order that
         * writeToParcel writes them.
         */
        SavedState(Parcel in) {
            super(in);

            cpuCount = in.readInt();
            cpuHistory = new ArrayList<>();
            in.readList(cpuHistory, List.class.getClassLoader());
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            out.writeInt(cpuCount);
            out.writeList(cpuHistory);
        }

        /**
         * CREATOR is the static field the Parcelable mechanism looks up to rebuild a SavedState
         * from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
