/*
 * Translucent activity that shows a list dialog of choices for one parameter. parameter and
 * tunables come from the Intent on first start, or from saved state afterwards. The dialog is
 * titled with the parameter name and lists the tunables. Cancel, the positive button and item
 * picks go to ProfileCancelListener, ProfileDismissCallback and ProfileTunableSelectListener.
 */
package com.cynetor.kernel.fragments;

import android.app.Activity;
import android.os.Bundle;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.utils.ThemeUtils;

import icepick.Icepick;

import java.util.ArrayList;

public class NewPerAppProfile$TunablesList extends Activity {

        protected ArrayList tunables;

        protected PerAppProfilesAbstract.Parameter parameter;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is applied before super.onCreate so it takes effect for this activity's
            // window.
            ThemeUtils.applyTranslucentTheme(this);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.list_dialog_layout);
            Icepick.restoreInstanceState(this, savedInstanceState);
            if (savedInstanceState == null) {
                parameter = getIntent().getParcelableExtra("parameter");
                tunables = getIntent().getStringArrayListExtra("tunables");
            }

            // The positive button is labelled with the cancel string, and its callback is
            // ProfileDismissCallback; choosing an item is handled separately by itemsCallback.
            new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                    .title((parameter.name))
                    .items((CharSequence[]) tunables.toArray(new String[tunables.size()]))
                    .positiveText(R.string.cancel)
                    .cancelListener(new ProfileCancelListener(this))
                    .onPositive(new ProfileDismissCallback(this))
                    .itemsCallback(new ProfileTunableSelectListener(this))
                    .show();

        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            Icepick.saveInstanceState(this, outState);
        }
    }
