/*
 * Runs on each CPU monitor sample. It appends a HistoryEntry to the service's static CPU history
 * while holding that list's lock. Any gap longer than one interval is first padded with
 * placeholder entries. Every fragment listener is then told whether padding happened.
 */
package com.welnelin.systemmonitor.historybg;

import com.welnelin.systemmonitor.sampler.SampleListener;

class CpuUpdateCallback implements SampleListener {

    final HistoryBgService service;

    CpuUpdateCallback(HistoryBgService service) {
        this.service = service;
    }

    @Override
    public void onSampled() throws NullPointerException {
        // The clones give the entry its own arrays. busyTicks fills usage, idleTicks fills
        // frequency, totalTicks fills temperature and usage fills loads.
        HistoryEntry h = new HistoryEntry(service.cpuMonitor.busyTicks.clone(), service.cpuMonitor.idleTicks.clone(), service.cpuMonitor.totalTicks.clone(), service.cpuMonitor.usage.clone());
        boolean changed = false;
        synchronized (HistoryBgService.cpuHistory) {
            if (HistoryBgService.cpuHistory.size() > 0) {
                HistoryEntry last = HistoryBgService.cpuHistory.get(HistoryBgService.cpuHistory.size() - 1);
                long lastTime = last.timestamp;
                // This counts whole intervals since the last entry. With 5000 ms and a 17000 ms
                // gap, diff is 3, so fillers go in at +5000 and +10000 before the sample.
                long diff = (h.timestamp - last.timestamp) / HistoryBgService.updateInterval;
                changed = false;
                // Fill the gap since the last sample with empty entries.
                for (int i = 1; i < diff; i++) {
                    lastTime += HistoryBgService.updateInterval;
                    HistoryEntry hf = new HistoryEntry(lastTime);
                    HistoryBgService.cpuHistory.add(hf);
                    changed = true;
                }
            }
            HistoryBgService.cpuHistory.add(h);
        }
        // Listeners run after the lock is released. A true value makes fragments rebuild from the
        // whole list.
        for (HistoryListener listener : HistoryBgService.fragmentListeners)  {
            listener.onHistoryUpdated(changed);
        }
    }
}
