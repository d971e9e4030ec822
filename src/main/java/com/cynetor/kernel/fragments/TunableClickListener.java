/*
 * Handles a tap on a KernelSettings tunable row, whose FileTunable is the view's tag. An I/O
 * scheduler row opens KernelSettings$ListTunables with its options, a numeric tunable opens
 * SetNewValueDialog, and any other row toggles its value in place and refreshes the list.
 */
package com.cynetor.kernel.fragments;

import android.content.Intent;
import android.view.View;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.SetNewValueDialog;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileTunable;
import com.cynetor.kernel.utils.VibratorUtils;

import java.util.ArrayList;
import java.util.Arrays;

class TunableClickListener implements View.OnClickListener {
    final KernelSettings$ItemsAdapter adapter;

    TunableClickListener(KernelSettings$ItemsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        FileTunable tunable = (FileTunable) v.getTag();
        Intent intent;
        // The scheduler case is detected by defaultValue equalling the io_scheduler string
        // resource, not by the path.
        if (tunable.defaultValue.equals(App.getResString(R.string.io_scheduler))) {
            intent = new Intent(v.getContext(), KernelSettings$ListTunables.class);
            intent.putExtra("fileTunable", tunable);
            // The options are parsed from the current value and copied into an ArrayList so they
            // pass as a Serializable extra.
            intent.putExtra("tunables", new ArrayList(Arrays.asList(VibratorUtils.parseOptions(tunable.currentValue))));
            adapter.settings.startActivity(intent);
        } else if (KernelSettings.isNumericTunableFor(adapter.settings, tunable.path)) {
            intent = new Intent(v.getContext(), SetNewValueDialog.class);
            intent.putExtra("fileTunable", tunable);
            adapter.settings.startActivity(intent);
        } else {
            // Toggle map: 0 or N becomes 1, 1 or Y becomes 0, OFF becomes AUTO and AUTO becomes
            // OFF; any other value is left alone, though the list still refreshes.
            switch (tunable.currentValue) {
                case "0":
                case "N":
                    tunable.applyValue("1");
                    break;
                case "1":
                case "Y":
                    tunable.applyValue("0");
                    break;
                case "OFF":
                    tunable.applyValue("AUTO");
                    break;
                case "AUTO":
                    tunable.applyValue("OFF");
                    break;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
