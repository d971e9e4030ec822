/*
 * Keeps one RGB channel in step with its seek bar. A value at or above colors.getMinValue() is
 * stored in calibration.values at the tag's index and saved as the profile. It is shown in the
 * channel's text field on user moves, and the window attributes are then reapplied.
 */
package com.cynetor.kernel.fragments;

import android.widget.EditText;
import android.widget.SeekBar;

class RgbSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ColorControl$RgbCalibration calibration;

    RgbSeekBarListener(ColorControl$RgbCalibration calibration) {
        this.calibration = calibration;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The tag must be a String number; 0 and 1 pick red and green, and any other number picks
        // blue but still indexes values.
        int id = Integer.parseInt((String) seekBar.getTag());

        // A move below the minimum is ignored entirely; e.g. with a minimum of 35, progress 20
        // saves nothing.
        if (progress >= calibration.colors.getMinValue()) {
            calibration.values.set(id, String.valueOf(progress));
            calibration.colors.saveProfile(calibration.values);

            EditText colorEditText = id == 0 ? calibration.mRed : id == 1 ? calibration.mGreen : calibration.mBlue;
            // Only user moves update the text, since a typed value reaches here through
            // RgbTextWatcher's setProgress, which would otherwise rewrite its own field.
            if (fromUser) {
                colorEditText.setText(String.valueOf(progress));
            }

            calibration.getWindow().setAttributes(calibration.getWindow().getAttributes());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { /* Do nothing */ }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { /* Do nothing */ }
}
