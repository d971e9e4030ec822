/*
 * Toggles the value in the colour control's hbm file. It writes the new value through a shell
 * echo, updates the on or off summary and keeps any stored preference for that file in step.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ShellUtils;

class ColorSecondToggleClickListener implements View.OnClickListener {
    final ColorControl control;

    ColorSecondToggleClickListener(ColorControl colorControl) {
        this.control = colorControl;
    }

    @Override
    public void onClick(View v) {
        String newValue;
        // Only "0" turns on, to "1". Any other current value, such as "1", an empty string or an
        // unexpected number, turns off, to "0".
        switch (control.colors.getHbm()) {
            case "0":
                newValue = "1";
                break;
            default:
                newValue = "0";
        }

        // The echo string resource is formatted with the file's absolute path and the new value,
        // and the result is run as a shell command.
        ShellUtils.runCommands(control.getString(R.string.echo,
                control.colors.getHbmFile().getAbsolutePath(), newValue));
        control.hbmSummary.setText(newValue.equals("0") ? control.getString(R.string.disabled) : control.getString(R.string.enabled));

        // The preference keyed by the file path is updated only if one already exists. A value
        // that has never been saved stays unsaved after a toggle.
        if (App.prefs.getString(control.colors.getHbmFile().getAbsolutePath(), null) != null) {
            App.prefs.edit().putString(control.colors.getHbmFile().getAbsolutePath(), newValue).apply();
        }
    }
}
