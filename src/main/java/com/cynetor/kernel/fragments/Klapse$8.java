/*
 * Writes the blue target slider's value to /sys/klapse/target_b when the touch ends, then
 * refreshes the view model so the shown values are read again.
 */
package com.cynetor.kernel.fragments;

import com.cynetor.kernel.utils.CacheKit;
import com.google.android.material.slider.Slider;

import shellimpl.ShellCommand;
import shellimpl.ShellExecutor;

class Klapse$8 implements Slider.OnSliderTouchListener {
    public final Klapse fragment;

    public Klapse$8(Klapse fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStartTrackingTouch(Slider slider) {
        Slider s = (Slider) slider;
    }

    @Override
    public final void onStopTrackingTouch(Slider slider) {
        Slider k = (Slider) slider;

        if (CacheKit.checkIntegrity()) {
            ShellExecutor shell = fragment.getShell();
            ShellCommand cmd = shell.newJob();
            // The float value is truncated toward zero, so 199.8 is written as 199; an int prints
            // as plain digits, so no quoting is needed.
            cmd.add("echo " + (int) k.getValue() + " > /sys/klapse/target_b");
            cmd.submit(null);
            fragment.viewModel.refresh();
        }
    }
}
