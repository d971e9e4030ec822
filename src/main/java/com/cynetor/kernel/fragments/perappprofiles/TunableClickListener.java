/*
 * Applies the option picked from a list dialog to a per-app profile parameter and passes the
 * change on.
 */
package com.cynetor.kernel.fragments.perappprofiles;

import android.content.DialogInterface;

import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.ParameterHolder;

import java.util.ArrayList;

/**
 * Item listener of TunablesList: the chosen entry becomes the profile parameter's value, the
 * profile editor is told, and the dialog closes.
 */
class TunableClickListener implements DialogInterface.OnClickListener {
    private final ArrayList<String> tunables;
    private final PerAppProfilesAbstract.Parameter parameter;

    TunableClickListener(ArrayList<String> tunables, PerAppProfilesAbstract.Parameter parameter, int position) {
        this.tunables = tunables;
        this.parameter = parameter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes tunables, so the list must be in the dialog's row order. The parameter
        // takes its new value before it is wrapped and passed on.
        parameter.applyValue(tunables.get(which));
        App.pluginManager.c(new ParameterHolder(parameter));
        dialog.dismiss();
    }
}
