/*
 * Mutable holder of a package name and boost flag; ForegroundAppPoller fills the service's shared
 * instance.
 */
package com.cynetor.kernel.services;

public class BoostedAppState {

    public String packageName;
    public boolean boosted;

    final PerAppProfilesService service;

    public BoostedAppState(PerAppProfilesService service) {
        this.service = service;
    }
}
