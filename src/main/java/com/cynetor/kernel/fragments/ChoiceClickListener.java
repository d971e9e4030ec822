/*
 * Handles a pick in a tunable list dialog: the entry is converted by kind, written through the
 * root shell with R.string.echo, stored in the FileTunable's value and the dialog is dismissed;
 * other kinds do nothing and leave it open.
 */
package com.cynetor.kernel.fragments;

import android.content.DialogInterface;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ShellUtils;

import java.util.ArrayList;

import tunables.FileTunable;

/**
 * Single-choice listener of the tunable list dialogs. Kind 0 is CpuFreqsDialog: the chosen entry is
 * written to the tunable's file and the dialog closes. Kind 1 is SocTunablesList: the same, with a
 * MHz entry written as kHz.
 */
class ChoiceClickListener implements DialogInterface.OnClickListener {
    private final ArrayList<String> items;
    private final Object tunable;
    private final int kind;

    public ChoiceClickListener(ArrayList<String> items, Object tunable, int kind) {
        this.items = items;
        this.tunable = tunable;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // Both kinds need a FileTunable, or this cast throws.
                FileTunable fileTunable = (FileTunable) tunable;
                String value = items.get(which);
                // Frequencies are listed in MHz (util.Utils.formatFreq), the file takes kHz.
                if (!fileTunable.path.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")) {
                    // Every path but the governor is a frequency: "1497 MHz" loses MHz, trims to
                    // 1497 and becomes 1497000. Any other leftover text makes parseLong throw
                    // before anything is written.
                    value = String.valueOf(Long.parseLong(value.replace("MHz", "").trim()) * 1000);
                }
                ShellUtils.runCommands(App.getFormattedString(R.string.echo, fileTunable.path, value));
                // The kHz value written is what gets stored, not the label shown.
                fileTunable.value = value;
                dialog.dismiss();
                break;
            }
            case 1: {
                FileTunable fileTunable = (FileTunable) tunable;
                String value = items.get(which);
                // SocTunablesList matches MHz entries against the file's value by their numeric part.
                if (value.toLowerCase().contains("mhz")) {
                    value = String.valueOf(Long.parseLong(value.toLowerCase().replace("mhz", "").trim()) * 1000);
                }
                ShellUtils.runCommands(App.getFormattedString(R.string.echo, fileTunable.path, value));
                fileTunable.value = value;
                dialog.dismiss();
                break;
            }
        }
    }
}
