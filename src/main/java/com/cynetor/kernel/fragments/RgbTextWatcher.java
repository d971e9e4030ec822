/*
 * Pushes a typed RGB value back onto its seek bar, finding the channel by comparing the edited
 * Editable with each text field's current text.
 */
package com.cynetor.kernel.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.SeekBar;

class RgbTextWatcher implements TextWatcher {
    final ColorControl$RgbCalibration calibration;

    RgbTextWatcher(ColorControl$RgbCalibration calibration) {
        this.calibration = calibration;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { /* Do nothing */ }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { /* Do nothing */ }

    @Override
    public void afterTextChanged(Editable s) {
        SeekBar seekBar = null;
        // A reference comparison works because afterTextChanged receives the field's own Editable.
        if (s == calibration.mRed.getText()) {
            seekBar = calibration.sRed;
        } else if (s == calibration.mGreen.getText()) {
            seekBar = calibration.sGreen;
        } else if (s == calibration.mBlue.getText()) {
            seekBar = calibration.sBlue;
        }
        // Empty text is ignored; non-empty text must be a whole number or parseInt throws; e.g.
        // typing 120 sets progress 120.
        if (seekBar != null && s.length() >= 1) {
            seekBar.setProgress(Integer.parseInt(s.toString()));
        }
    }
}
