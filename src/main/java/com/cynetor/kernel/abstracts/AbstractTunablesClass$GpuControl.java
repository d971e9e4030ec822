/*
 * Tunable list screen for the kgsl GPU folder, adding nothing to AbstractGovernorControl.
 */
package com.cynetor.kernel.abstracts;

public class AbstractTunablesClass$GpuControl extends AbstractTunablesClass$AbstractGovernorControl {
        public AbstractTunablesClass$GpuControl() {
        }

        public AbstractTunablesClass$GpuControl(String filePath) {
            super(filePath);
        }
    }
