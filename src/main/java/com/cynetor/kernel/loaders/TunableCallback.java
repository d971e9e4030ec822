/*
 * Receives a command's output lines through method a of o and stores them, tab-joined, as the
 * tunable's current value; for example, ["1","2"] becomes "1\t2", and any output containing
 * "stdin" becomes an empty string.
 */
package com.cynetor.kernel.loaders;

import c.a.a.o;

import com.cynetor.kernel.utils.FileTunable;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

class TunableCallback implements o {

    final TunableLoader loader;
    final FileTunable tunable;

    TunableCallback(TunableLoader loader, FileTunable fileTunable) {
        this.loader = loader;
        this.tunable = fileTunable;
    }

    @Override
    public void a(int i, int i1, List list) {
        tunable.currentValue = StringUtils.join(list, "\t");

        // Shell error output is not a valid value
        if (tunable.currentValue.contains("stdin")) {
            tunable.currentValue = "";
        }
    }
}
