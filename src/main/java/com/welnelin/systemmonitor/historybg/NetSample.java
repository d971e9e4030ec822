/*
 * Holds one network reading as serializable public fields. The full constructor stamps the current
 * wall-clock time in ms. The two-argument form takes an explicit timestamp and leaves all six byte
 * counts at zero. The totals are stored as passed, not summed from the mobile and wifi values.
 */
package com.welnelin.systemmonitor.historybg;

import java.io.Serializable;

/**
 * One network sample: bytes received and sent during one interval, in total and on mobile and
 * wifi.
 */
public class NetSample implements Serializable {

    public long timestamp;
    /**
     * Stored as the caller gives it; NetUpdateCallback passes the net monitor's intervalMs.
     */
    public long interval;
    public long totalRx;
    public long totalTx;
    public long mobileRx;
    public long mobileTx;
    public long wifiRx;
    public long wifiTx;

    public NetSample(long totalRx, long totalTx, long mobileRx, long mobileTx, long wifiRx, long wifiTx, long interval) {
        this.totalRx = totalRx;
        this.totalTx = totalTx;
        this.mobileRx = mobileRx;
        this.mobileTx = mobileTx;
        this.wifiRx = wifiRx;
        this.wifiTx = wifiTx;
        this.interval = interval;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Empty sample for a missed interval.
     */
    public NetSample(long timestamp, long interval) {
        this.timestamp = timestamp;
        this.interval = interval;
    }
}
