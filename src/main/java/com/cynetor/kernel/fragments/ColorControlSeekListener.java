/*
 * Each progress change saves the level, then recomputes the profile's blue value from its min and
 * max and saves the profile back.
 */
package com.cynetor.kernel.fragments;

import android.widget.SeekBar;

import com.cynetor.kernel.application.App;

import java.util.List;

/**
 * Blue light reduction: stores the level (0..64) under blue_light_reduction_value and lowers the
 * blue channel of the RGB calibration by it, keeping red and green as they are.
 */
class ColorControlSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ColorControl control;

    ColorControlSeekListener(ColorControl colorControl) {
        this.control = colorControl;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Saved on every change, from the user or from code, since fromUser is never read.
        App.prefs.edit().putInt("blue_light_reduction_value", progress).apply();

        List values = control.colors.readProfile();
        // Any other profile size leaves only the preference changed.
        if (values.size() == 3) {
            int max = control.colors.getMaxValue();
            int min = control.colors.getMinValue();
            // At the top of the bar the blue channel is halved.
            int blue = Math.max(min, max - (max - min) * progress / 128);
            values.set(2, String.valueOf(blue));
            control.colors.saveProfile(values);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
