/*
 * Sampler that measures traffic over one wait. prepare stores TrafficStats counters in a
 * TrafficSnapshot, and after the sleep measure subtracts them from fresh counters. Deltas are kept
 * for all traffic, for mobile traffic and for the rest, with text getters only for the all-traffic
 * figures.
 */
package com.welnelin.systemmonitor.sampler;

import android.net.TrafficStats;

import com.welnelin.systemmonitor.format.Formatters;

public class NetworkMonitor extends Sampler {

    public long totalRx;
    public long totalTx;
    public long totalTraffic;
    public long mobileRx;
    public long mobileTx;
    public long mobileTotal;
    public long wifiRx;
    public long wifiTx;
    public long wifiTotal;

    /**
     * Reused on every cycle; prepare overwrites all four counters each time.
     */
    private TrafficSnapshot snapshot;

    public NetworkMonitor(long interval, boolean fastStart, SampleListener listener, boolean start) {
        super(interval, fastStart, listener);

        this.snapshot = new TrafficSnapshot(this);

        if (start) start();
    }

    @Override
    protected void prepare() {
        snapshot.mobileRx = TrafficStats.getMobileRxBytes();
        snapshot.totalRx = TrafficStats.getTotalRxBytes();
        snapshot.mobileTx = TrafficStats.getMobileTxBytes();
        snapshot.totalTx = TrafficStats.getTotalTxBytes();
    }

    @Override
    protected void measure() {
        totalRx = TrafficStats.getTotalRxBytes() - snapshot.totalRx;
        totalTx = TrafficStats.getTotalTxBytes() - snapshot.totalTx;
        totalTraffic = totalRx + totalTx;

        mobileRx = TrafficStats.getMobileRxBytes() - snapshot.mobileRx;
        mobileTx = TrafficStats.getMobileTxBytes() - snapshot.mobileTx;
        mobileTotal = mobileRx + mobileTx;

        // The wifi figures are total minus mobile, so they include any non-mobile traffic: a total
        // receive of 10,000 with a mobile receive of 4,000 gives 6,000.
        wifiRx = totalRx - mobileRx;
        wifiTx = totalTx - mobileTx;
        wifiTotal = wifiRx + wifiTx;
    }

    /**
     * Passes one interval's byte delta and intervalMs to formatSpeed.
     */
    public String getTotalText() {
        return Formatters.formatSpeed(totalTraffic, intervalMs);
    }

    public String getTotalRxText() {
        return Formatters.formatSpeed(totalRx, intervalMs);
    }

    public String getTotalTxText() {
        return Formatters.formatSpeed(totalTx, intervalMs);
    }
}
