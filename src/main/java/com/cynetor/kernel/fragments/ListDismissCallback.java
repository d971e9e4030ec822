package com.cynetor.kernel.fragments;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/**
 * Finishes the list activity whenever this fires, without applying a value.
 */
class ListDismissCallback implements v {
    final KernelSettings.ListTunables listTunables;

    ListDismissCallback(KernelSettings.ListTunables listTunables) {
        this.listTunables = listTunables;
    }

    @Override
    public void a(h dialog, c_2 which) {
        listTunables.finish();
    }
}
