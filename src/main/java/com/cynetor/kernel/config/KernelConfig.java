/*
 * Lazily created singleton that hands out the shared HbmManager instance through
 * getHighBrightnessMode.
 */
package com.cynetor.kernel.config;

import hbm.HbmManager;

/**
 * The kernel features of this device.
 */
public class KernelConfig {

    private static KernelConfig instance;

    /**
     * synchronized makes concurrent first calls create only one instance.
     */
    public static synchronized KernelConfig getInstance() {
        if (instance == null) {
            instance = new KernelConfig();
        }
        return instance;
    }

    public HbmManager getHighBrightnessMode() {
        return HbmManager.getInstance();
    }
}
