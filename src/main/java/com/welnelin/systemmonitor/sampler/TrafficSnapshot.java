/*
 * Holds the four TrafficStats counters that NetworkMonitor.prepare records as the starting point
 * for each delta.
 */
package com.welnelin.systemmonitor.sampler;

class TrafficSnapshot {
    long mobileRx;
    long mobileTx;
    long totalRx;
    long totalTx;
    final NetworkMonitor owner;

    TrafficSnapshot(NetworkMonitor owner) {
        this.owner = owner;
    }
}
