/*
 * Reads the tapped row's path and current value, shows the value in an editable AlertDialog, and
 * hands the OK button to ValueWriteListener.
 */
package com.cynetor.kernel.abstracts;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * Tapping a tunable opens a box holding its value; OK writes the edited value to the tunable's
 * file.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
        final TunableAdapter adapter = (TunableAdapter) adapterView.getAdapter();
        // The paths and the dialog context come from static fields of
        // AbstractTunablesClass$AbstractGovernorControl, so paths must stay in the same order as
        // the adapter's rows.
        final String path = AbstractTunablesClass$AbstractGovernorControl.paths.get(position);
        final EditText editText = new EditText(AbstractTunablesClass$AbstractGovernorControl.parent);
        editText.setText(adapter.getItem(position));

        // The title is the file name after the last slash. A path with no slash gives lastIndexOf
        // -1, so the whole path is used.
        new AlertDialog.Builder(AbstractTunablesClass$AbstractGovernorControl.parent)
                .setTitle(path.substring(path.lastIndexOf('/') + 1))
                .setView(editText)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new ValueWriteListener(position, path, editText, adapter))
                .show();
    }
}
