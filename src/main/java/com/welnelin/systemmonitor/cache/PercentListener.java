/*
 * Callback for an int value; BatteryInfoReceiver passes it getBatteryQuartileLine results.
 */
package com.welnelin.systemmonitor.cache;

public interface PercentListener {
    void onPercentChanged(int percentChanged);
}
