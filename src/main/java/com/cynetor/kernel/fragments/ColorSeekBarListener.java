/*
 * Writes each seek bar position straight to the file named in the bar's tag. It also mirrors the
 * position in the row's summary and in any preference already stored for that file.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ShellUtils;

class ColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ColorControl control;

    ColorSeekBarListener(ColorControl colorControl) {
        this.control = colorControl;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The tag must hold the target file path as a String, or this cast fails.
        String file = (String) seekBar.getTag();
        // Runs on every progress change, whether it came from the user or from code, because
        // fromUser is not checked.
        ShellUtils.runCommands(control.getString(R.string.echo, file, String.valueOf(progress)));
        // The summary lives two parents up from the seek bar, in the row that contains it. This
        // depends on that exact layout nesting.
        TextView summary = (TextView) ((View) seekBar.getParent().getParent()).findViewById(android.R.id.summary);
        summary.setText(String.valueOf(progress));
        // As with the toggles, the path-keyed preference is refreshed only when it already exists.
        if (App.prefs.getString(file, null) != null) {
            App.prefs.edit().putString(file, String.valueOf(progress)).apply();
        }
        // Sets the window's own attributes back on it, which makes the window re-apply its layout
        // parameters after each change.
        control.getActivity().getWindow().setAttributes(control.getActivity().getWindow().getAttributes());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
