/*
 * Startup component with no dependencies whose initialize call makes sure the NativeBridge checks
 * have been launched, returning no value.
 */
package com.cynetor.kernel.internal.integrity;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import startup.StartupComponent;

/**
 * Startup component that starts the {@link NativeBridge} checks.
 */
public final class NativeBridgeInitializer implements StartupComponent {
    /**
     * Touching NativeBridge runs its static initializer, which already calls startChecks, so the
     * explicit call below is then a no-op.
     */
    @Override
    public final Object initialize(Context context) {
        // Make sure to initialize the NativeBridge.
        NativeBridge.startChecks();

        // Nothing to return.
        return null;
    }

    @Override
    public final List dependencyList() {
        return Collections.EMPTY_LIST; // No dependencies.
    }
}
