/*
 * Free-text dialog for one parameter. It shows the name as title and the current value as hint. On
 * confirm it sets the typed text as the new value and posts it wrapped in a ParameterHolder, which
 * NewPerAppProfile$ParamsAdapter.onParameterChanged copies into its list by path.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.view.View;

import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.activities.DialogEditTextActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.ParameterHolder;

import icepick.Icepick;

public class NewPerAppProfile$SetNewValue extends DialogEditTextActivity {

        protected PerAppProfilesAbstract.Parameter parameter;

        @Override
        protected void onPostCreate(Bundle savedInstanceState) {
            super.onPostCreate(savedInstanceState);
            Icepick.restoreInstanceState(this, savedInstanceState);
            if (savedInstanceState == null) {
                parameter = getIntent().getParcelableExtra("parameter");
            }

            // parameter must be present by now, either from the Intent or from restored state.
            title.setText(parameter.name);
            editText.setText(null);
            editText.setHint(parameter.value);
        }

        @Override
        public void onPositiveClick(View v) {
            // Whatever text is in the field is used as typed, an empty field included.
            parameter.setValue(editText.getText().toString());

            App.pluginManager.post(new ParameterHolder(parameter));

            finish();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            Icepick.saveInstanceState(this, outState);
        }
    }
