/*
 * Shell result listener that stores command output as the held tunable's current value, joining
 * the returned lines into one string with ListUtils.joinLines.
 */
package com.cynetor.kernel.fragments;

import com.cynetor.kernel.model.TunableHolder;
import com.cynetor.kernel.utils.ListUtils;
import com.cynetor.kernel.utils.ShellCallback;

import java.util.ArrayList;

class TunableListCallback extends ShellCallback {
    final KernelSettings$ItemsAdapter adapter;
    final TunableHolder tunable;

    TunableListCallback(KernelSettings$ItemsAdapter adapter, TunableHolder tunable) {
        this.adapter = adapter;
        this.tunable = tunable;
    }

    @Override
    public void onResult(ArrayList list) {
        tunable.tunable.currentValue = ListUtils.joinLines(list);
    }
}
