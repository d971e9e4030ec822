/*
 * Receives the getprop output requested by applyProfile. It stores the matching profile title
 * under saved_profile in misc_prefs, and the restore path later broadcasts that title.
 */
package com.cynetor.kernel.services;

import c.a.a.o;

import com.cynetor.kernel.R;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

class ProfileLoadCallback implements o {

    final PerAppProfilesService service;

    ProfileLoadCallback(PerAppProfilesService service) {
        this.service = service;
    }

    @Override
    public void a(int id, int returnCode, List output) {
        // Lines are joined with tabs, so only a single line of 0, 1 or 2 matches. For example,
        // ["2"] gives performance, while empty or multi-line output falls to balance.
        String input = StringUtils.join(output, "\t");
        switch (input) {
            case "0":
                service.saveMiscPref("saved_profile", service.getString(R.string.power_saving_title));
                break;
            case "1":
                service.saveMiscPref("saved_profile", service.getString(R.string.balance_title));
                break;
            case "2":
                service.saveMiscPref("saved_profile", service.getString(R.string.performance_title));
                break;
            default:
                service.saveMiscPref("saved_profile", service.getString(R.string.balance_title));

        }
    }
}
