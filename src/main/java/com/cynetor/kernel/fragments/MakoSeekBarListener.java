/*
 * Writes each seek bar move straight through calibration.colors.runEcho, with the progress as the
 * value and the bar's String tag as the second argument.
 */
package com.cynetor.kernel.fragments;

import android.widget.SeekBar;

class MakoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ColorControl$MakoGammaCalibration calibration;

    MakoSeekBarListener(ColorControl$MakoGammaCalibration calibration) {
        this.calibration = calibration;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs on every change, user or programmatic, because fromUser is not checked.
        calibration.colors.runEcho(String.valueOf(progress), (String) seekBar.getTag());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { /* Do nothing */ }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { /* Do nothing */ }
}
