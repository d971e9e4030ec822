/*
 * Shows a dialog listing string choices for one FileTunable inside a translucent activity. On
 * first launch the tunable and the choices come from intent extras; after recreation Icepick
 * restores them, and the dialog is built anew in either case.
 */
package com.cynetor.kernel.activities;

import android.app.Activity;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.R;
import com.cynetor.kernel.utils.FileTunable;
import com.cynetor.kernel.utils.ThemeUtils;

import icepick.Icepick;

import java.util.ArrayList;

public class SocTunablesAbstractActivity$ListTunables extends Activity {

    protected FileTunable fileTunable;
    protected ArrayList tunables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it takes effect for the window.
        ThemeUtils.applyTranslucentTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_dialog_layout);
        Icepick.restoreInstanceState(this, savedInstanceState);

        if (savedInstanceState == null) {
            fileTunable = getIntent().getParcelableExtra("fileTunable");
            tunables = getIntent().getStringArrayListExtra("tunables");
        }

        // Every choice must be a String, or the copy into a String array throws
        // ArrayStoreException. Cancel, the positive button and item picks each go to a callback
        // that holds this activity.
        new MaterialDialog.Builder(this)
                .title(fileTunable.defaultValue)
                .items((CharSequence[]) tunables.toArray(new String[tunables.size()]))
                .positiveText(R.string.cancel)
                .cancelListener(new FinishOnCancelListener(this))
                .onPositive(new FinishOnDialogCallback(this))
                .itemsCallback(new TunableChoiceCallback(this))
                .show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }
}
