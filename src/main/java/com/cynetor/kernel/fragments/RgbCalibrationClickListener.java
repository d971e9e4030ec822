/*
 * Starts the RGB calibration activity from the color control fragment when its view is clicked.
 */
package com.cynetor.kernel.fragments;

import android.content.Intent;
import android.view.View;

/**
 * Opens the RGB calibration screen.
 */
class RgbCalibrationClickListener implements View.OnClickListener {
    final ColorControl control;

    RgbCalibrationClickListener(ColorControl control) {
        this.control = control;
    }

    @Override
    public void onClick(View v) {
        // The intent names the activity class directly and uses the fragment's activity as its
        // context.
        control.startActivity(new Intent(control.getActivity(), ColorControl$RgbCalibration.class));
    }
}
