package com.cynetor.kernel.fragments;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/**
 * Finishes the tunables list whenever this fires, without applying a value.
 */
class ProfileDismissCallback implements v {
    final NewPerAppProfile.TunablesList list;

    ProfileDismissCallback(NewPerAppProfile.TunablesList list) {
        this.list = list;
    }

    @Override
    public void a(h dialog, c_2 which) {
        list.finish();
    }
}
