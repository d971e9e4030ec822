/*
 * Applies the option picked in KernelSettings$ListTunables to its file tunable, hands a
 * TunableHolder for it to App.pluginManager.c, then finishes the screen.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.TunableHolder;

class TunableOptionSelectListener implements MaterialDialog.ListCallback {
    final KernelSettings$ListTunables listTunables;

    TunableOptionSelectListener(KernelSettings$ListTunables listTunables) {
        this.listTunables = listTunables;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence charSequence) {
        String selResult = (String) listTunables.tunables.get(position);
        // Uses the two-argument applyValue with true, unlike the toggles in TunableClickListener,
        // which call the one-argument form.
        listTunables.fileTunable.applyValue(selResult, true);
        App.pluginManager.c(new TunableHolder(listTunables.fileTunable));
        listTunables.finish();
    }
}
