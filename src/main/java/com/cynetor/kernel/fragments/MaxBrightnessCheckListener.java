/*
 * Stores the max brightness choice for calibration in App.prefs and applies it at once to the
 * calibration window's brightness.
 */
package com.cynetor.kernel.fragments;

import android.view.WindowManager;
import android.widget.CompoundButton;

import com.cynetor.kernel.application.App;

class MaxBrightnessCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ColorControl$RgbCalibration calibration;

    MaxBrightnessCheckListener(ColorControl$RgbCalibration calibration) {
        this.calibration = calibration;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        App.prefs.edit().putBoolean("max_brightness_for_calibration", isChecked).commit();

        WindowManager.LayoutParams params = calibration.getWindow().getAttributes();
        // 1.0f forces full brightness for this window only; -1.0f hands control back to the system
        // brightness setting.
        params.screenBrightness = isChecked ? 1.0f : -1.0f;

        calibration.getWindow().setAttributes(params);
    }
}
