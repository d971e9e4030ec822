/*
 * Handles the start button of the root prompt. It hides the prompt and stores save_start_root as
 * true, so later views load directly. It then starts the scan.
 */
package com.welnelin.systemmonitor.cache;

import android.content.SharedPreferences;
import android.view.View;

class RootPermissionClickListener implements View.OnClickListener {

    final CacheFragment fragment;
    final SharedPreferences preferences;

    RootPermissionClickListener(CacheFragment fragment, SharedPreferences preferences) {
        this.fragment = fragment;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        fragment.rootPermissionLayout.setVisibility(View.GONE);
        // commit writes the preference synchronously before loading begins.
        preferences.edit().putBoolean("save_start_root", true).commit();
        fragment.startLoading();
    }
}
