/*
 * On each sampler tick, copies the service's net monitor readings into a new NetSample and appends
 * it to the static netHistory list. Then it notifies every network listener. A null service or
 * monitor surfaces as the declared NullPointerException.
 */
package com.welnelin.systemmonitor.historybg;

import com.welnelin.systemmonitor.sampler.SampleListener;

/**
 * Appends one network sample per tick, so listeners are always told nothing changed.
 */
class NetUpdateCallback implements SampleListener {

    final HistoryBgService service;

    NetUpdateCallback(HistoryBgService service) {
        this.service = service;
    }

    @Override
    public void onSampled() throws NullPointerException {
        NetSample h = new NetSample(service.netMonitor.totalRx, service.netMonitor.totalTx, service.netMonitor.mobileRx, service.netMonitor.mobileTx, service.netMonitor.wifiRx, service.netMonitor.wifiTx, service.netMonitor.intervalMs);
        // The shared static list is locked only for the add; listeners run after the lock is
        // released.
        synchronized (HistoryBgService.netHistory) {
            HistoryBgService.netHistory.add(h);
        }
        for (HistoryListener listener : HistoryBgService.netListeners)  {
            listener.onHistoryUpdated(false);
        }
    }
}
