/*
 * Tunable list screen for the hotplug control folder, with all behaviour inherited from
 * AbstractGovernorControl.
 */
package com.cynetor.kernel.abstracts;

public class AbstractTunablesClass$HotplugControl extends AbstractTunablesClass$AbstractGovernorControl {
        public AbstractTunablesClass$HotplugControl() {}

        public AbstractTunablesClass$HotplugControl(String filePath) {
            super(filePath);
        }
    }
