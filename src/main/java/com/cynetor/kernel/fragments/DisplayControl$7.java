/*
 * Handles b for the contrast slider. If CacheKit.checkIntegrity() is true, the value is cast to
 * int and written with echo <value> > <contrast path> through an executor built by a8.b_2.e from
 * the fragment's shell session, followed by S(null). The preference keyed by the contrast path is
 * then updated. The a callback is empty.
 */
package com.cynetor.kernel.fragments;

import android.content.SharedPreferences;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.CacheKit;
import com.google.android.material.slider.Slider;

import devices.ColorControls;
import prefs.SharedPrefsEditor;

class DisplayControl$7 implements r5.h {
    public final DisplayControl fragment;

    public DisplayControl$7(DisplayControl fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(r5.e_2 slider) {
    }

    @Override
    public final void b(r5.e_2 slider) {
        Slider slider2 = (Slider) slider;

        if (CacheKit.checkIntegrity()) {
            c8.j_2 shell = (c8.j_2) fragment.getShellSession();

            c8.e_2 executor = a8.b_2.e(shell, shell);

            executor.X("echo " + ((int) slider2.getValue()) + " > " + ColorControls.getInstance().getPanel().getContrastPath());

            executor.S(null);

            // Only remember the value when it is already stored for boot.
            if (App.prefs().getString(ColorControls.getInstance().getPanel().getContrastPath(), null) != null) {
                SharedPreferences.Editor editor = App.prefs().edit();
                String key = ColorControls.getInstance().getPanel().getContrastPath();
                // Example: a slider at 63.9 becomes "63" here, matching the echoed text.
                String value = String.valueOf((int) slider2.getValue());
                ((SharedPrefsEditor) editor).putString(key, value);
                editor.apply();
            }
        }
    }
}
