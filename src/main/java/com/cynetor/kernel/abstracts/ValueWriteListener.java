/*
 * Carries the row, the path, the edit box and the adapter from the item click to the OK button.
 */
package com.cynetor.kernel.abstracts;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * OK in the tunable value box: writes the text to the tunable's file.
 */
class ValueWriteListener implements DialogInterface.OnClickListener {
    final int position;
    final String path;
    final EditText editText;
    final TunableAdapter adapter;

    ValueWriteListener(int position, String path, EditText editText, TunableAdapter adapter) {
        this.position = position;
        this.path = path;
        this.editText = editText;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Leading and trailing spaces and newlines are trimmed, so " 1200 " is written as "1200".
        // An empty box passes an empty string.
        AbstractTunablesClass.writeValue(position, path, editText.getText().toString().trim(), adapter.values, adapter);
    }
}
