/*
 * Holds the activity, an optional fragment with its drawer item, and an optional intent. run
 * carries out whichever of the two is set, and both when both are.
 */
package com.cynetor.kernel.activities;

import android.content.Intent;
import android.view.MenuItem;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.ToolbarFragment;

/**
 * Shows the chosen drawer section: a fragment goes into the container and its item is checked, an
 * intent is started.
 */
class FragmentSwitchRunnable implements Runnable {

    final MainActivity activity;
    final ToolbarFragment fragment;
    final MenuItem menuItem;
    final Intent intent;

    FragmentSwitchRunnable(MainActivity activity, ToolbarFragment fragment, MenuItem menuItem,
                           Intent intent) {
        this.activity = activity;
        this.fragment = fragment;
        this.menuItem = menuItem;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (fragment != null) {
            // commit is asynchronous, so the fragment appears on a later pass of the main loop.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment).commit();
            // menuItem must not be null whenever a fragment is given, or this throws
            // NullPointerException.
            menuItem.setChecked(true);
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
