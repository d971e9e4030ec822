package com.cynetor.kernel.fragments;

import android.app.Activity;
import android.os.Bundle;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.PerAppProfilesAbstract$Parameter;
import com.cynetor.kernel.utils.ThemeUtils;

import java.util.ArrayList;

/**
 * Shows a list of allowed values for one parameter as a dialog.
 */
public class NewPerAppProfile$TunablesList extends Activity {

        protected ArrayList tunables;

        protected PerAppProfilesAbstract$Parameter parameter;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is applied before super.onCreate so the window uses it.
            ThemeUtils.applyTranslucentTheme(this);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.list_dialog_layout);
            d.a_2.b(this, savedInstanceState);
            // The intent is read only on a fresh start; otherwise both fields come from saved
            // state.
            if (savedInstanceState == null) {
                parameter = getIntent().getParcelableExtra("parameter");
                tunables = getIntent().getStringArrayListExtra("tunables");
            }

            // parameter and tunables must both be set by now. A missing extra ends in a
            // NullPointerException.
            new com.afollestad.materialdialogs.m(this)
                    .a((parameter.name))
                    .a((CharSequence[]) tunables.toArray(new String[tunables.size()]))
                    .b(R.string.cancel)
                    .a(new ProfileCancelListener(this))
                    .a(new ProfileDismissCallback(this))
                    .a(new ProfileTunableSelectListener(this))
                    .c();

        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            d.a_2.a(this, outState);
        }
    }
