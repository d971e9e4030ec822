/*
 * Dialog button handler that saves the live history under the name typed in its field, using the
 * "\"name\"START-END" file name form, then shows a toast.
 */
package com.welnelin.systemmonitor.historybg;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.welnelin.systemmonitor.battery.BatteryService;

class SaveHistoryClickListener implements DialogInterface.OnClickListener {

    final HistoryBgActivity activity;
    final EditText nameField;

    SaveHistoryClickListener(HistoryBgActivity activity, EditText nameField) {
        this.activity = activity;
        this.nameField = nameField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = nameField.getEditableText().toString();
        // Start and end are the first and last CPU timestamps, or the current time for both when
        // the list is empty. For example, name Run with entries at 1000 and 6000 gives
        // "\"Run\"1000-6000".
        long start = HistoryBgService.historyData.cpuList.size() > 0 ? HistoryBgService.historyData.cpuList.get(0).timestamp : System.currentTimeMillis();
        long end = HistoryBgService.historyData.cpuList.size() > 0 ? HistoryBgService.historyData.cpuList.get(HistoryBgService.historyData.cpuList.size() - 1).timestamp : System.currentTimeMillis();
        // The target is the same "history" directory that appendHistory writes, so manual and
        // scheduled saves sit side by side.
        BatteryService.writeObjectInDir(activity.getApplicationContext(), "history", "\"" + name + "\"" + start + "-" + end, HistoryBgService.historyData);
        Toast.makeText(activity.getApplicationContext(), "File saved", Toast.LENGTH_SHORT).show();
    }
}
