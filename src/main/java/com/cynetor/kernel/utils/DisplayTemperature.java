/*
 * start and stop act through different objects: start builds a NightShift with a fixed argument
 * and calls its run directly on the calling thread, while stop sends an explicit stop to
 * NightShiftService.
 */
package com.cynetor.kernel.utils;

import android.content.Intent;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.services.nightshift.NightShiftService;

import nightshift.NightShift;

/**
 * Starts and stops the night shift schedule, which NightShiftService keeps.
 */
public class DisplayTemperature {

    /** Starts the service, which applies night shift for the current time and sets the next switch. */
    public static void start() {
        new NightShift(16677).run();
    }

    /** Stops the service, which cancels the next switch. */
    public static void stop() {
        App.context.stopService(new Intent(App.context, NightShiftService.class));
    }
}
