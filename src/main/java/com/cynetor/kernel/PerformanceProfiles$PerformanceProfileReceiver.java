/*
 * Applies a performance profile chosen by broadcast action. The action maps to 0 for power saving,
 * 1 for balance or 2 for performance. That number is written to the fku.perf.profile system
 * property through the root shell and saved in preferences under the same key. An unknown action
 * falls back to 1, and a null action changes nothing.
 */
package com.cynetor.kernel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynetor.kernel.c.RootShell;

public class PerformanceProfiles$PerformanceProfileReceiver extends BroadcastReceiver {

        /**
         * PerformanceProfiles.onClick broadcasts these same strings as literals, so the two must
         * stay equal.
         */
        public static final String POWER_SAVING = "com.cynetor.kernel.POWER_SAVING";
        public static final String BALANCE = "com.cynetor.kernel.BALANCE";
        public static final String PERFORMANCE = "com.cynetor.kernel.PERFORMANCE";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action != null) {
                int profile;

                switch (action) {
                    case POWER_SAVING:
                        profile = 0;
                        break;
                    case BALANCE:
                        profile = 1;
                        break;
                    case PERFORMANCE:
                        profile = 2;
                        break;
                    default:
                        profile = 1;
                        break;
                }

                // For BALANCE this runs setprop fku.perf.profile 1.
                RootShell.run(String.format("setprop %s %d", "fku.perf.profile", profile));

                App.getPreferences().edit().putInt("fku.perf.profile", profile).apply();
            }
        }
    }
