// Stand-in for Crashlytics under its obfuscated name (Crashlytics is not served by any registry here): a kit that does nothing.
package com.c.a;

import com.crashlytics.android.Crashlytics;

public class a_2 extends Crashlytics {
}
