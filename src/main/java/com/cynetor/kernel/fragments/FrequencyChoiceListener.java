/*
 * Applies a frequency picked in a single-choice dialog to the input boost setting. The cluster
 * flags choose the target CPU, and only that CPU's entry is rewritten. The edited text is stored
 * on the list item and echoed through the root shell.
 */
package com.cynetor.kernel.fragments;

import android.content.DialogInterface;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.CpuCluster;
import com.cynetor.kernel.utils.ShellUtils;

import java.util.ArrayList;

import cpu.CpuFrequencies;
import items.ParameterItem;
import models.Parameter;

/**
 * InputBoostHmp's choice: the chosen frequency replaces the cluster's "cpu:freq" entry of the
 * input boost value (or the whole value when it is a plain number). The item takes the new value,
 * it is written to the input boost file, and the dialog closes.
 */
class FrequencyChoiceListener implements DialogInterface.OnClickListener {
    private static final String INPUT_BOOST_FREQ = "/sys/module/cpu_boost/parameters/input_boost_freq";

    /**
     * The input boost text before the choice: a single number, or cpu:freq pairs separated by
     * whitespace. It may be null.
     */
    private final String value;
    private final ArrayList<String> freq;
    private final boolean isLittleCluster;
    private final boolean isBigCluster;
    private final boolean isPrimeCluster;
    private final Parcelable item;
    private final int position;

    public FrequencyChoiceListener(String value, ArrayList<String> freq, boolean isLittleCluster,
            boolean isBigCluster, boolean isPrimeCluster, Parcelable item, int position) {
        this.value = value;
        this.freq = freq;
        this.isLittleCluster = isLittleCluster;
        this.isBigCluster = isBigCluster;
        this.isPrimeCluster = isPrimeCluster;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the chosen row, so freq must list the choices in the dialog's
        // order.
        String chosen = freq.get(which);
        // The little cluster is taken whenever its flag is set or neither other flag is.
        int cpu = isLittleCluster || !(isBigCluster || isPrimeCluster) ? CpuCluster.getLowClusterCpu()
                : isBigCluster ? CpuCluster.getHighClusterCpu() : CpuFrequencies.getPrimeClusterCpu();
        String newValue;
        if (value == null || !value.contains(":")) {
            newValue = chosen;
        } else {
            // Example: the value "0:1200000 4:0" with cpu 4 and the choice 1800000 gives
            // "0:1200000 4:1800000". Other entries keep their text, and runs of whitespace become
            // single spaces.
            String[] entries = value.trim().split("[ \t\n]+");
            for (int i = 0; i < entries.length; i++) {
                // Matching on the number plus the colon keeps cpu 1 from matching an entry for cpu
                // 10. If no entry matches, the value is written back with no frequency changed.
                if (entries[i].startsWith(cpu + ":")) {
                    entries[i] = cpu + ":" + chosen;
                }
            }
            newValue = TextUtils.join(" ", entries);
        }
        // item is either a Parameter or a ParameterItem; any other type fails the cast.
        if (item instanceof Parameter) {
            ((Parameter) item).value = newValue;
        } else {
            ((ParameterItem) item).value = newValue;
        }
        // The item already holds the new value before the write, and nothing here checks the
        // write's result.
        ShellUtils.runCommands(App.getFormattedString(R.string.echo, INPUT_BOOST_FREQ, newValue));
        dialog.dismiss();
    }
}
