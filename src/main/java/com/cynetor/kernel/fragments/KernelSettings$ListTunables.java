/*
 * Shows a single-choice list of option strings for one tunable, as a dialog over a translucent
 * activity. The tunable and its options come from the launching intent on first creation, and from
 * saved state after recreation. The dialog title is the tunable's defaultValue and its only button
 * is labeled cancel. Cancelling, the button and item selection each go to a separate listener
 * holding this activity.
 */
package com.cynetor.kernel.fragments;

import android.app.Activity;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.R;
import com.cynetor.kernel.utils.FileTunable;
import com.cynetor.kernel.utils.ThemeUtils;

import icepick.Icepick;

import java.util.ArrayList;

public class KernelSettings$ListTunables extends Activity {
    protected ArrayList tunables;
    protected FileTunable fileTunable;

    @Override
    protected void onCreate(Bundle bundle) {
        // The theme is applied before super.onCreate and setContentView so that it takes effect on
        // the window.
        ThemeUtils.applyTranslucentTheme(this);
        super.onCreate(bundle);
        setContentView(R.layout.list_dialog_layout);
        Icepick.restoreInstanceState(this, bundle);
        if (bundle == null) {
            fileTunable = (FileTunable) getIntent().getParcelableExtra("fileTunable");
            tunables = getIntent().getStringArrayListExtra("tunables");
        }
        // The options are copied into an array because the dialog builder takes CharSequence
        // items.
        CharSequence[] _csList = (CharSequence[]) tunables.toArray(new String[tunables.size()]);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(fileTunable.defaultValue).items(_csList).positiveText(R.string.cancel).cancelListener(new ListCancelListener(this)).onPositive(new ListDismissCallback(this)).itemsCallback(new TunableOptionSelectListener(this)).show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this call, a recreated activity would find a non-null bundle, skip the intent
        // extras and start with empty fields.
        Icepick.saveInstanceState(this, outState);
    }

}
