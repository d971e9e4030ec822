/*
 * Highlights the active power profile from shell output. It restores the previous title's normal
 * colour, picks the title of the row that matches the profile value and paints it in the accent
 * colour. The fragment's selectedTitle field holds the highlight between calls.
 */
package com.cynetor.kernel.fragments;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ListUtils;
import com.cynetor.kernel.utils.ShellCallback;
import com.cynetor.kernel.utils.ThemeUtils;

import java.util.ArrayList;

class PowerProfileChangeCallback extends ShellCallback {
    final PerformanceProfiles profiles;

    PowerProfileChangeCallback(PerformanceProfiles performanceProfiles) {
        super();
        this.profiles = performanceProfiles;
    }

    @Override
    public void onResult(ArrayList result) {
        // The output lines are joined into one string before matching, so the output must be
        // exactly the profile value to hit a named case.
        String profile = ListUtils.joinLines(result);

        // The old highlight is reset first, to white on a dark theme or black otherwise, so only
        // one title is ever accented.
        if (profiles.selectedTitle!=null) {
            int color = ThemeUtils.isDarkTheme() ? android.R.color.white : android.R.color.black;
            profiles.selectedTitle.setTextColor(ContextCompat.getColor(App.context, color));
        }

        // "2" selects the performance row and "0" the power saving row. Anything else, such as
        // "1", an empty string or multi-line output, selects the balanced row.
        switch (profile) {
            case "2":
                if (profiles.mPerformance != null) {
                    // If the matching row view is null, selectedTitle keeps the previous title.
                    // That title is then accented again below, after being reset above.
                    profiles.selectedTitle =
                            (TextView) profiles.mPerformance.findViewById(android.R.id.title);
                }
                break;
            case "0":
                if (profiles.mPowerSaving != null) {
                    profiles.selectedTitle =
                            (TextView) profiles.mPowerSaving.findViewById(android.R.id.title);
                }
                break;
            default: // BALANCED
                if (profiles.mBalance != null) {
                    profiles.selectedTitle =
                            (TextView) profiles.mBalance.findViewById(android.R.id.title);
                }
                break;
        }

        // Skipped when no title has ever been found, for example on the first call with all row
        // views still null.
        if (profiles.selectedTitle != null) {
            profiles.selectedTitle.setTextColor(ContextCompat.getColor(App.context, R.color.colorAccent));
        }
    }

}
