/*
 * The constructor starts the check, and this object receives the answer through one of three
 * callbacks. Each callback stores the code and the result in static fields, which any code can
 * read back through the getters. Because the state is static, a later instance overwrites an
 * earlier instance's answer.
 */
package com.cynetor.kernel.in_app_billing;

import com.cynetor.kernel.activities.MainActivity;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;

/**
 * Runs the Play licence check for this start. The answer is only recorded: the app takes no
 * action on it.
 */
public class Licensing implements LicenseCheckerCallback {

    public static final int RESULT_NONE = -1;
    public static final int RESULT_ALLOWED = 0;
    public static final int RESULT_REFUSED = 1;
    public static final int RESULT_ERROR = 2;

    /**
     * Volatile because the callbacks and the readers may run on different threads.
     */
    private static volatile int lastResult = RESULT_NONE;
    private static volatile int lastCode;

    private final LicenseChecker checker;

    public Licensing(MainActivity activity) {
        // The application context keeps the checker from holding on to the activity.
        checker = new LicenseChecker(activity.getApplicationContext());
        checker.checkAccess(this);
    }

    public LicenseChecker getChecker() {
        return checker;
    }

    /**
     * One of the RESULT_ constants; RESULT_NONE until the checker has answered.
     */
    public static int getLastResult() {
        return lastResult;
    }

    /**
     * The reason or error code that came with the last answer.
     */
    public static int getLastCode() {
        return lastCode;
    }

    @Override
    public void allow(int reason) {
        // The code is written before the volatile result, so a reader that sees the new result
        // also sees its code.
        lastCode = reason;
        lastResult = RESULT_ALLOWED;
    }

    @Override
    public void dontAllow(int reason) {
        lastCode = reason;
        lastResult = RESULT_REFUSED;
    }

    @Override
    public void applicationError(int errorCode) {
        lastCode = errorCode;
        lastResult = RESULT_ERROR;
    }
}
