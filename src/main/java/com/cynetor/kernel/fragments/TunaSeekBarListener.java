/*
 * Maps a seek bar position to a signed gamma value by subtracting 30, stores it at the tag's
 * index, and applies the values through colors.onProfileLoaded. It then shows the value in the
 * channel's text field.
 */
package com.cynetor.kernel.fragments;

import android.widget.EditText;
import android.widget.SeekBar;

class TunaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ColorControl$TunaGammaCalibration calibration;

    TunaSeekBarListener(ColorControl$TunaGammaCalibration calibration) {
        this.calibration = calibration;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = Integer.parseInt((String) seekBar.getTag());

        // Offset of 30: progress 0 gives -30, progress 30 gives 0, and progress 45 gives 15.
        calibration.values.set(id, String.valueOf(progress - 30));
        calibration.colors.onProfileLoaded(calibration.values);

        EditText colorEditText = id == 0 ? calibration.mRed : id == 1 ? calibration.mGreen : calibration.mBlue;
        // The text updates on every change, programmatic ones included, because fromUser is not
        // checked.
        colorEditText.setText(String.valueOf(progress - 30));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { /* Do nothing */ }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { /* Do nothing */ }
}
