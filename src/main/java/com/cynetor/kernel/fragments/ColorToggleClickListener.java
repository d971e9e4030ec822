/*
 * Toggles the value in the colour control's invert file through a shell echo. It updates the on or
 * off summary and keeps any stored preference for that path in step.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ShellUtils;

class ColorToggleClickListener implements View.OnClickListener {
    final ColorControl control;

    ColorToggleClickListener(ColorControl colorControl) {
        this.control = colorControl;
    }

    @Override
    public void onClick(View v) {
        String value;
        // "0" becomes "1" and "1" becomes "0". Any other current value falls to the default branch
        // and is set to "0", which turns it off.
        switch (control.colors.getInvert()) {
            case "0":
                value = "1";
                break;
            case "1":
                value = "0";
                break;
            default:
                value = "0";
        }
        // The echo string resource is formatted with the invert file's absolute path and the new
        // value, and the result is run as a shell command.
        ShellUtils.runCommands(control.getString(R.string.echo, control.colors.getInvertFile().getAbsolutePath(), value));
        control.invertSummary.setText(value.equals("0") ? control.getString(R.string.disabled) : control.getString(R.string.enabled));
        // The preference is written only when a value for this path was saved before, so a toggle
        // never creates a new entry.
        if (App.prefs.getString(control.colors.getInvertFile().getAbsolutePath(), null) != null) {
            App.prefs.edit().putString(control.colors.getInvertFile().getAbsolutePath(), value).apply();
        }
    }
}
