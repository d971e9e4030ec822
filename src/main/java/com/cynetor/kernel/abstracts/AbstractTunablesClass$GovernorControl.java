/*
 * Tunable list screen for the cpufreq governor folder, adding nothing to AbstractGovernorControl.
 */
package com.cynetor.kernel.abstracts;

public class AbstractTunablesClass$GovernorControl extends AbstractTunablesClass$AbstractGovernorControl {
        public AbstractTunablesClass$GovernorControl() {
        }

        public AbstractTunablesClass$GovernorControl(String filePath) {
            super(filePath);
        }
    }
