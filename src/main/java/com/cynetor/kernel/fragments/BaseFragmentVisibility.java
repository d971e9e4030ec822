/*
 * Abstract base whose S() and T() overrides do nothing except set the inherited field M to true.
 */
package com.cynetor.kernel.fragments;

public abstract class BaseFragmentVisibility extends androidx.fragment.app.a0_2 {
    @Override
    public final void S() {
        M = true;
    }

    @Override
    public final void T() {
        M = true;
    }
}
