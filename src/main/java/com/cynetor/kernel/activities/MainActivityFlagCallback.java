/*
 * Turns the shell output into App.loaded. The lines are joined with no separator and then trimmed,
 * so ["1"] gives true, while [" 0 "] or null output gives false.
 */
package com.cynetor.kernel.activities;

import android.text.TextUtils;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ShellCallback;

import java.util.ArrayList;

/**
 * Reads the output of "getprop fku.profiles". A kernel with performance profiles sets the
 * property, so any value other than empty or "0" marks them as available.
 */
class MainActivityFlagCallback extends ShellCallback {

    final MainActivity activity;

    MainActivityFlagCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<String> output) {
        // Because there is no separator, ["1","0"] becomes "10" and counts as set.
        String flag = output == null ? "" : TextUtils.join("", output).trim();
        App.loaded = !TextUtils.isEmpty(flag) && !flag.equals("0");
    }
}
