/*
 * Starts MainActivity as a hammerhead and checks the outcome of the licence and signature checks
 * that run at start: licensing refuses with NOT_LICENSED, and no signature match is found. The
 * results are read from the static getters on Licensing and SignatureVerifier once both have been
 * set.
 */
package com.cynetor.kernel.activities;

import com.cynetor.kernel.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.cynetor.kernel.in_app_billing.Licensing;
import com.cynetor.kernel.utils.SignatureVerifier;
import com.google.android.vending.licensing.Policy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartChecksTest {

    @Test
    public void licenceAndSignatureChecksRunAtStartAndRefuse() throws Exception {
        AppStart.start("hammerhead");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both values can still be unset when setup() returns, so this polls up to 100 times at 10
        // ms before idling the looper to deliver pending callbacks.
        for (int i = 0; i < 100 && (main.licensing == null || SignatureVerifier.getLastMatch() == null); i++)
            Thread.sleep(10);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertNotNull(main.licensing);
        assertEquals(Licensing.RESULT_REFUSED, Licensing.getLastResult());
        assertEquals(Policy.NOT_LICENSED, Licensing.getLastCode());
        // no certificate is expected, so none matches
        assertEquals(Boolean.FALSE, SignatureVerifier.getLastMatch());
        // the answers are only recorded: the app stays open
        assertFalse(main.isFinishing());
    }
}
