/*
 * Tunable list screen for the CPU boost folder, with all behaviour inherited from
 * AbstractGovernorControl.
 */
package com.cynetor.kernel.abstracts;

public class AbstractTunablesClass$CpuBoost extends AbstractTunablesClass$AbstractGovernorControl {
        public AbstractTunablesClass$CpuBoost() {}

        public AbstractTunablesClass$CpuBoost(String filePath) {
            super(filePath);
        }
    }
