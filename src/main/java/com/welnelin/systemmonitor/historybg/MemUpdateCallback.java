/*
 * Runs on each memory monitor sample. It appends a MemSample built from the monitor's fields to
 * the static memory history under that list's lock, then notifies every memory listener.
 */
package com.welnelin.systemmonitor.historybg;

import com.welnelin.systemmonitor.sampler.SampleListener;

class MemUpdateCallback implements SampleListener {

    final HistoryBgService service;

    MemUpdateCallback(HistoryBgService service) {
        this.service = service;
    }

    @Override
    public void onSampled() throws NullPointerException {
        MemSample h = new MemSample(service.memMonitor.totalMb, service.memMonitor.appMemoryMb, service.memMonitor.usedMb, service.memMonitor.usedPercent);
        synchronized (HistoryBgService.memHistory) {
            HistoryBgService.memHistory.add(h);
        }
        // Always false, because this callback never inserts filler samples.
        for (HistoryListener listener : HistoryBgService.memListeners)  {
            listener.onHistoryUpdated(false);
        }
    }
}
