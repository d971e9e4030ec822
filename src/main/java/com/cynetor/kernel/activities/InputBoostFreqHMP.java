/*
 * Reads the two intent extras into the fields, then builds and shows the input boost dialog over a
 * translucent window. The cancel listener, the button callback and the show listener each receive
 * this activity, and the show listener also gets the built dialog.
 */
package com.cynetor.kernel.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.R;
import com.cynetor.kernel.utils.ThemeUtils;

/**
 * A translucent activity that only shows the input boost dialog: one frequency list per cluster.
 * tunables is the current raw value ("0:freq 1:freq ..."); fileTunable is a FileTunable or a
 * per-app profile Parameter.
 */
public class InputBoostFreqHMP extends Activity {

    protected Parcelable fileTunable;
    protected String tunables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, since a window's theme has to be set before
        // the window is created.
        ThemeUtils.applyTranslucentTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_dialog_layout);

        // Both fields are null when their extras are missing, because getParcelableExtra and
        // getStringExtra return null for an absent key.
        fileTunable = getIntent().getParcelableExtra("fileTunable");
        tunables = getIntent().getStringExtra("tunables");

        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.input_boost_frequency)
                .customView(R.layout.dialog_input_boost, false)
                .positiveText(R.string.cancel)
                .cancelListener(new InputBoostCancelListener(this))
                .onAny(new InputBoostDialogCallback(this))
                .build();
        // The show listener is attached after build() because it needs the finished dialog
        // instance, which the builder chain cannot give it.
        dialog.setOnShowListener(new ClusterListShowListener(this, dialog));
        dialog.show();
    }
}
