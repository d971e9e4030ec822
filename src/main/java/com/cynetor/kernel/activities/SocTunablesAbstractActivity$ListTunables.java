package com.cynetor.kernel.activities;

import android.app.Activity;
import android.os.Bundle;

import com.cynetor.kernel.R;
import com.cynetor.kernel.utils.FileTunable;
import com.cynetor.kernel.utils.ThemeUtils;

import java.util.ArrayList;

/**
 * A translucent activity that only shows a choice dialog of the tunables strings for fileTunable.
 */
public class SocTunablesAbstractActivity$ListTunables extends Activity {

    protected FileTunable fileTunable;
    protected ArrayList tunables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtils.applyTranslucentTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_dialog_layout);
        d.a_2.b(this, savedInstanceState);

        // Intent extras are read only on first creation. After recreation both fields must already
        // be set, because the dialog below dereferences them.
        if (savedInstanceState == null) {
            fileTunable = getIntent().getParcelableExtra("fileTunable");
            tunables = getIntent().getStringArrayListExtra("tunables");
        }

        // The dialog is built on every onCreate, recreation included. Its title is
        // fileTunable.defaultValue and its items are the tunables strings.
        new com.afollestad.materialdialogs.m(this)
                .a(fileTunable.defaultValue)
                .a((CharSequence[]) tunables.toArray(new String[tunables.size()]))
                .b(R.string.cancel)
                .a(new FinishOnCancelListener(this))
                .a(new FinishOnDialogCallback(this))
                .a(new TunableChoiceCallback(this))
                .c();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        d.a_2.a(this, outState);
    }
}
