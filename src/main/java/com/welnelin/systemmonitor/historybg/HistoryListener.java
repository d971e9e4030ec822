/*
 * Callback that the sampler callbacks invoke after appending to a history list.
 */
package com.welnelin.systemmonitor.historybg;

/**
 * Told when the service appends to a history list. changed means earlier entries were added too.
 */
public interface HistoryListener {
    void onHistoryUpdated(boolean changed);
}
