/*
 * Writes a new upper backlight bound to /sys/klapse/backlight_range when the user lifts a finger
 * from the slider. It reads the current bound pair from the shared KlapseItems list, replaces the
 * second number with the slider value, sends the pair through the fragment's root shell and then
 * asks the view model to reload.
 */
package com.cynetor.kernel.fragments;

import com.cynetor.kernel.color_control.KlapseItem;
import com.cynetor.kernel.color_control.KlapseItems;
import com.cynetor.kernel.utils.CacheKit;
import com.google.android.material.slider.Slider;

import shellimpl.ShellCommand;
import shellimpl.ShellExecutor;

class Klapse$11 implements Slider.OnSliderTouchListener {
    public final Klapse fragment;

    public Klapse$11(Klapse fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStartTrackingTouch(Slider slider) {
        Slider s = (Slider) slider;
    }

    @Override
    public final void onStopTrackingTouch(Slider slider) {
        Slider k = (Slider) slider;

        // A failed integrity check ends the touch handling before anything is read or written.
        if (!CacheKit.checkIntegrity())
            return;

        // Replaces the second value of the range and keeps the first one
        String newValue = "";
        for (int i = 0; i < KlapseItems.INSTANCE.items.size(); i++) {
            KlapseItem item = (KlapseItem) KlapseItems.INSTANCE.items.get(i);
            if (item.path.equals("/sys/klapse/backlight_range")) {
                // The label holds both bounds separated by a space. For a label of "20 255" and a
                // slider at 180.9, the cast gives 180, which is under the cap, so the pair written
                // is "20 180".
                String[] split = item.label.split(" ");
                // Math.min with 1023 bounds the value before it is written.
                split[1] = String.valueOf(Math.min((int) k.getValue(), 1023));
                newValue = split[0] + " " + split[1];
                break;
            }
        }

        ShellExecutor shell = fragment.getShell();
        ShellCommand cmd = shell.newJob();
        cmd.add("echo " + newValue + " > /sys/klapse/backlight_range");
        cmd.submit(null);

        fragment.viewModel.refresh();
    }
}
