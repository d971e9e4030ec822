/*
 * Called on the sampler thread after each measure; Sampler swallows the NullPointerException it
 * declares.
 */
package com.welnelin.systemmonitor.sampler;

public interface SampleListener {
    void onSampled() throws NullPointerException;
}
