/*
 * Only stores the MainActivity passed in; every callback method is inherited from ShellCallback
 * unchanged.
 */
package com.cynetor.kernel.activities;

import com.cynetor.kernel.utils.ShellCallback;

/**
 * Receives the kernel command line read at start-up. Nothing uses it yet, so the default
 * ShellCallback handling is kept.
 */
class MainActivityHmpCallback extends ShellCallback {

    final MainActivity activity;

    MainActivityHmpCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
