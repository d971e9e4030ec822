/*
 * Holds a list, a row index, the new value and the adapter that draws that list.
 */
package com.cynetor.kernel.abstracts;

import android.widget.BaseAdapter;

import com.cynetor.kernel.utils.ShellCallback;

import java.util.ArrayList;

/**
 * Runs on the main thread once a tunable's new value has been written: puts the value in its row
 * and redraws the list.
 */
class CommandTask extends ShellCallback {
    final ArrayList list;
    final int position;
    final String value;
    final BaseAdapter adapter;

    CommandTask(ArrayList list, int position, String value, BaseAdapter adapter) {
        this.list = list;
        this.position = position;
        this.value = value;
        this.adapter = adapter;
    }

    @Override
    public void onFinished() {
        // The list must be the adapter's backing list, or the redraw still shows the old value.
        // position must lie within the list, or set throws IndexOutOfBoundsException.
        list.set(position, value);
        adapter.notifyDataSetChanged();
    }
}
