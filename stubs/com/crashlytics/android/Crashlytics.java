// Stand-in for Crashlytics (not served by any registry here): a Fabric kit whose calls do nothing; no data is collected or sent.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static void setString(String key, String value) {
    }

    public static void logException(Throwable throwable) {
    }
}
