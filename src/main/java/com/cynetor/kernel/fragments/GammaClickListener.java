/*
 * Opens the gamma calibration screen that suits the current device when its view is clicked.
 */
package com.cynetor.kernel.fragments;

import android.content.Intent;
import android.view.View;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.devices.TunaDevice;

class GammaClickListener implements View.OnClickListener {
    final ColorControl control;

    GammaClickListener(ColorControl control) {
        this.control = control;
    }

    @Override
    public void onClick(View v) {
        // Only an exact TunaDevice class picks the Tuna screen; any other device falls back to the
        // Mako screen, including a subclass of TunaDevice.
        Class cls = App.device.getClass() == TunaDevice.class ?
                ColorControl$TunaGammaCalibration.class : ColorControl$MakoGammaCalibration.class;
        control.startActivity(new Intent(control.getActivity(), cls));
    }
}
