// Stand-in for Play Games' Games entry point (Play Games is not served by any registry here): g = Achievements, which needs a connected client, and a client never connects here.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class c_2 {
    public static final Achievements g = new Achievements();

    private c_2() {
    }

    public static final class Achievements {
        private Achievements() {
        }

        private static void requireConnected(GoogleApiClient client) {
            if (client == null || !client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            }
        }

        /** getAchievementsIntent */
        public Intent a(GoogleApiClient client) {
            requireConnected(client);
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }

        /** unlock */
        public void a(GoogleApiClient client, String id) {
            // Past the check nothing is sent, unlike Play Games, which reports the unlock to its
            // servers.
            requireConnected(client);
        }

        /** increment */
        public void a(GoogleApiClient client, String id, int steps) {
            requireConnected(client);
        }
    }
}
