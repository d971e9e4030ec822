/*
 * Reads the ValueInputView when the dialog's button is pressed and acts by kind; only kind 1 has
 * an action, so any other kind, like an empty entry, changes nothing.
 */
package com.cynetor.kernel.fragments;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ShellUtils;

import widgets.ValueInputView;

/**
 * Positive button of Klapse's value dialogs; kind 1 is a transition duration: the entered minutes
 * are written to the start row's /sys/klapse/klapse_scaling_rate or the end row's
 * /sys/klapse/fadeback_minutes, and the row's tag and summary take them. An empty field does
 * nothing.
 */
class ApplyClickListener implements DialogInterface.OnClickListener {
    private final View.OnClickListener chooser;
    private final View row;
    private final ValueInputView input;
    private final int kind;

    public ApplyClickListener(View.OnClickListener chooser, View row, ValueInputView input, int kind) {
        this.chooser = chooser;
        this.row = row;
        this.input = input;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String value = input.getValue();
        if (TextUtils.isEmpty(value)) {
            return;
        }
        switch (kind) {
            case 1: {
                // Any row other than end_transition_duration is treated as the start row.
                boolean end = row.getId() == R.id.end_transition_duration;
                String path = end ? "/sys/klapse/fadeback_minutes" : "/sys/klapse/klapse_scaling_rate";
                // The text is sent as entered, with no numeric check, in a command formatted from
                // R.string.echo with the path and value.
                ShellUtils.runCommands(App.getFormattedString(R.string.echo, path, value));
                // Tag and summary are set right after the command is issued, without reading the
                // file back; DataObserver.show keeps the same tag-plus-summary pairing.
                row.setTag(value);
                ((TextView) row.findViewById(end ? R.id.end_transition_duration_summary
                        : R.id.start_transition_duration_summary)).setText(value);
                break;
            }
        }
    }
}
