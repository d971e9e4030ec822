/*
 * Shows one file tunable's default value as the title and its current value as a hint, applies the
 * text the user enters, passes a TunableHolder wrapping the tunable to App.pluginManager.c, and
 * closes. The tunable comes from the "fileTunable" intent extra on a fresh start and from saved
 * state after recreation.
 */
package com.cynetor.kernel.activities;

import android.os.Bundle;
import android.view.View;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.TunableHolder;
import com.cynetor.kernel.utils.FileTunable;
import com.cynetor.kernel.utils.VibratorUtils;

import icepick.Icepick;

public class SetNewValueDialog extends DialogEditTextActivity {

    /**
     * Read from the intent or from saved state in onPostCreate, then dereferenced there, so it
     * must be set by then.
     */
    protected FileTunable tunable;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // restore the state saved by the generated state binder
        Icepick.restoreInstanceState(this, savedInstanceState);

        // On recreation the restored tunable is kept and the intent extra is not read again.
        if (savedInstanceState == null)
            tunable = getIntent().getParcelableExtra("fileTunable");

        title.setText(tunable.defaultValue);

        // The field starts empty, so the current value shows only as the hint.
        editText.setText(null);

        // Only the strong vibrator tunable shows its current value as a percentage through
        // VibratorUtils; every other path shows the raw value.
        if (tunable.path.equals("/sys/devices/virtual/timed_output/vibrator/vmax_mv_strong")) {
            editText.setHint(VibratorUtils.toPercent(tunable.currentValue));
        } else
            editText.setHint(tunable.currentValue);
    }

    @Override
    public void onPositiveClick(View v) {
        // The entered text is applied as typed, including an empty string when nothing was
        // entered.
        tunable.applyValue(editText.getText().toString());
        App.pluginManager.c(new TunableHolder(tunable));
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // save the state through the generated state binder
        Icepick.saveInstanceState(this, outState);
    }
}
