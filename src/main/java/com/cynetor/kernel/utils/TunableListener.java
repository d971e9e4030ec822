/*
 * A bare signal with no data; listeners read the list they passed to TunableLoader.
 */
package com.cynetor.kernel.utils;

/**
 * Told on the main thread each time TunableLoader has filled in what it was asked for.
 */
public interface TunableListener {
    void onTunablesLoaded();
}
