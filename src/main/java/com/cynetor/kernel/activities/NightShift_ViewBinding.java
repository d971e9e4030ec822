/*
 * Connects a NightShift activity to its layout: the constructor looks up each required view by id
 * and stores it in the activity's fields. It also routes clicks on the time-picker and
 * restore-defaults views to the activity's handler methods. unbind reverses all of this, and it
 * may be called only once.
 */
package com.cynetor.kernel.activities;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class NightShift_ViewBinding<T extends NightShift> implements Unbinder {
    protected T target;

    private View timerPickerView;

    private View restoreDefaultsView;

    /**
     * Each findRequired call fails with a message naming the field or method when the view is
     * missing or has the wrong type, so a layout that drops one of these ids fails at bind time.
     */
    public NightShift_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
        target.mTempSeekbar = Utils.findRequiredView(source, R.id.temp_seekbar, "field 'mTempSeekbar'");
        target.clockFrom = Utils.findRequiredViewAsType(source, R.id.from, "field 'clockFrom'", TextView.class);
        target.clockTo = Utils.findRequiredViewAsType(source, R.id.to, "field 'clockTo'", TextView.class);
        target.nightShiftSwitch = Utils.findRequiredViewAsType(source, R.id.night_shift_switch, "field 'nightShiftSwitch'", SwitchCompat.class);
        target.manualNightShift = Utils.findRequiredViewAsType(source, R.id.manual_night_shift, "field 'manualNightShift'", SwitchCompat.class);
        // The same local holds each clickable view in turn; the fields keep them for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.time_picker, "method 'onTimerPickerClick'");
        timerPickerView = view;
        // Forwards the clicked view, which onTimerPickerClick uses as the context for its dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimerPickerClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.restore_to_defaults, "method 'onRestoreToDefaultsClick'");
        restoreDefaultsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRestoreToDefaultsClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end, so a second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.mTempSeekbar = null;
        target.clockFrom = null;
        target.clockTo = null;
        target.nightShiftSwitch = null;
        target.manualNightShift = null;

        // The listeners are removed as well, so their closures no longer hold the activity.
        timerPickerView.setOnClickListener(null);
        timerPickerView = null;
        restoreDefaultsView.setOnClickListener(null);
        restoreDefaultsView = null;

        this.target = null;
    }
}
