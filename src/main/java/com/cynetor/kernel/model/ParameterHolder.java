/*
 * Holds one per-app profile Parameter in a public mutable field for passing around.
 */
package com.cynetor.kernel.model;

import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;

public class ParameterHolder {

    public ParameterHolder(PerAppProfilesAbstract.Parameter parameter) {
        this.parameter = parameter;
    }

    public PerAppProfilesAbstract.Parameter parameter;
}
