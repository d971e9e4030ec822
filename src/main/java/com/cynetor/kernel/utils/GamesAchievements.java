/*
 * Passes an achievement id to a Google Play Games call, but only when App has a sign-in helper
 * that reports being signed in. Otherwise both methods return without doing anything.
 */
package com.cynetor.kernel.utils;

import com.cynetor.kernel.application.App;

public class GamesAchievements {

    public static void unlockAchievement(String id) {
        if (App.getSignIn() == null || !App.getSignIn().isSignedIn()) {
            return;
        }

        com.google.android.gms.games.c_2.g.a(App.getSignIn().getApiClient(), id);
    }

    public static void incrementAchievement(String id) {
        if (App.getSignIn() == null || !App.getSignIn().isSignedIn()) {
            return;
        }

        com.google.android.gms.games.c_2.g.a(App.getSignIn().getApiClient(), id, 1);
    }

}
