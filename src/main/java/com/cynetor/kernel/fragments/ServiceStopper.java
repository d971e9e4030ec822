/*
 * Runs clean-up work tied to a service's end, with the job number choosing the work.
 */
package com.cynetor.kernel.fragments;

import android.app.Service;

import com.cynetor.kernel.services.nightshift.NightShiftService;

/**
 * Work left when a service ends; job 12 releases the night shift controller.
 */
public class ServiceStopper implements Runnable {

    private final Service service;
    private final int job;

    public ServiceStopper(Service service, int job) {
        this.service = service;
        this.job = job;
    }

    @Override
    public void run() {
        // Jobs other than 12 do nothing.
        switch (job) {
            case 12:
                // The null check and the reset to null make a second run do nothing. Afterwards
                // the static field never holds a released controller.
                if (NightShiftService.mController != null) {
                    NightShiftService.mController.release();
                    NightShiftService.mController = null;
                }
                break;
        }
    }
}
