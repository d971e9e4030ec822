/*
 * Shows each raw entry of a list, such as a cluster's cached or unused list, as MHz text via
 * CpuUtils.toMhz. It inflates the given layout only when no recycled view is available. The
 * adapter's items stay as the unconverted strings, so a listener calling getItemAtPosition gets
 * the raw value rather than the displayed MHz text.
 */
package com.cynetor.kernel.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.utils.CpuUtils;

import java.util.ArrayList;

class TunableValueAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    private int layoutId;

    public TunableValueAdapter(Context context, int textViewResourceId,
                               ArrayList contents) {
        super(context, textViewResourceId, contents);
        inflater = LayoutInflater.from(context);
        layoutId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView avoids inflating a new row each time a row scrolls into view.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
        }

        // layoutId must contain a TextView with id md_title, or this lookup yields null.
        TextView title = (TextView) convertView.findViewById(R.id.md_title);
        title.setText(CpuUtils.toMhz((String) getItem(position)));

        return convertView;
    }
}
