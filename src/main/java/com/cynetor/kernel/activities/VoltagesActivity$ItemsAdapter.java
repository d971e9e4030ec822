/*
 * Shows each VoltageEntry with its frequency label and millivolt value, and sends taps on a row's
 * minus and plus icons through two shared listeners to applyVoltageChange. items is the same list
 * object the activity keeps, so any change made here is exactly what writeVoltages sends out.
 */
package com.cynetor.kernel.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

import java.util.List;

/**
 * One VoltageEntry per row. The minus and plus views carry the row position as their tag.
 */
public class VoltagesActivity$ItemsAdapter extends ArrayAdapter<VoltageEntry> {
    final VoltagesActivity activity;

    /**
     * One listener instance per adapter serves every row; the row is identified by the tapped
     * view's tag, not by the listener.
     */
    private View.OnClickListener minusListener = new VoltageMinusStepListener(this);

    private View.OnClickListener plusListener = new VoltagePlusStepListener(this);

    public List items;

    public LayoutInflater inflater;

    public int layoutResId;

    public VoltagesActivity$ItemsAdapter(VoltagesActivity activity, Context context, int layoutResId, List objects) {
        super(context, layoutResId, objects);
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
        items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoltageEntry entry = (VoltageEntry) items.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
        }

        ((TextView) convertView.findViewById(android.R.id.title)).setText(App.getFormattedString(R.string.voltages_frequency, entry.label));
        ((TextView) convertView.findViewById(android.R.id.summary)).setText(App.getFormattedString(R.string.voltages_millivolts, entry.value));
        View minus = convertView.findViewById(android.R.id.icon1);
        // The tags are reset on every call because a recycled convertView still carries the
        // position of the row it showed before.
        minus.setTag(position);
        minus.setOnClickListener(minusListener);
        View plus = convertView.findViewById(android.R.id.icon2);
        plus.setTag(position);
        plus.setOnClickListener(plusListener);

        return convertView;
    }

    // "p" raises the tapped row's voltage by step, "m" lowers it, then the table is written
    void applyVoltageChange(List list, View v, int step, String direction) {
        VoltageEntry entry = (VoltageEntry) list.get((Integer) v.getTag());
        // value has to parse as an int, or parseInt throws before anything is written. For
        // example, "950" with step 5 and "p" becomes "955", and any direction other than "p"
        // subtracts.
        int value = Integer.parseInt(entry.value);
        entry.value = String.valueOf(direction.equals("p") ? value + step : value - step);
        // The whole table is written first, and only then does the list redraw with the new value.
        activity.writeVoltages();
        notifyDataSetChanged();
    }
}
