/*
 * ArrayAdapter over a raw voltage list. ArrayAdapter fills each row's summary, and a static label
 * list fills its title.
 */
package com.cynetor.kernel.abstracts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per voltage table entry: its frequency label as the title, its voltage as the summary.
 */
class VoltageAdapter extends ArrayAdapter {

    VoltageAdapter(Context context, int resource, ArrayList voltages) {
        super(context, resource, android.R.id.summary, voltages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // voltageLabels needs an entry for every voltage position, in the same order, or get
        // throws IndexOutOfBoundsException. String.valueOf shows a null label as "null".
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(android.R.id.title))
                .setText(String.valueOf(AbstractTunablesClass$Voltages.voltageLabels.get(position)));
        return view;
    }
}
