/*
 * On each sampler tick, copies the service's disk monitor readings into a new DiskSample and
 * appends it to the static diskHistory list. Then it notifies every disk listener.
 */
package com.welnelin.systemmonitor.historybg;

import com.welnelin.systemmonitor.sampler.SampleListener;

/**
 * Appends one disk sample per tick, so listeners are always told nothing changed.
 */
class DiskUpdateCallback implements SampleListener {

    final HistoryBgService service;

    DiskUpdateCallback(HistoryBgService service) {
        this.service = service;
    }

    @Override
    public void onSampled() throws NullPointerException {
        DiskSample h = new DiskSample(service.diskMonitor.busyPercent, service.diskMonitor.readBytes, service.diskMonitor.writeBytes, service.diskMonitor.intervalMs);
        // The shared static list is locked only for the add; the listeners are called after the
        // lock is released.
        synchronized (HistoryBgService.diskHistory) {
            HistoryBgService.diskHistory.add(h);
        }
        for (HistoryListener listener : HistoryBgService.diskListeners)  {
            listener.onHistoryUpdated(false);
        }
    }
}
