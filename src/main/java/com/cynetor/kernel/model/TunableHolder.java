/*
 * Holds one FileTunable in a public mutable field.
 */
package com.cynetor.kernel.model;

import com.cynetor.kernel.utils.FileTunable;

public class TunableHolder {

    public TunableHolder(FileTunable tunable) {
        this.tunable = tunable;
    }

    public FileTunable tunable;
}
