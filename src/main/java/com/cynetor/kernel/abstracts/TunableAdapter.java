/*
 * ArrayAdapter that writes each string into the android.R.id.summary view of the given row layout.
 */
package com.cynetor.kernel.abstracts;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One row per tunable value, shown in the row's summary.
 */
class TunableAdapter extends ArrayAdapter<String> {
    final ArrayList<String> values;

    TunableAdapter(Context context, int resource, ArrayList<String> values) {
        super(context, resource, android.R.id.summary, values);
        // This is the same list the adapter shows, so callers can replace a value in it and then
        // notify.
        this.values = values;
    }
}
