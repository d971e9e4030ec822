/*
 * Runs on whichever thread delivers the shell result and builds the name-to-path map there. It
 * then posts a runnable that stores the map in activity.tunablesMap and starts the loader, so both
 * steps happen on the main thread, with the activity acting as the loader callbacks.
 */
package com.cynetor.kernel.activities;

import c.a.a.o;

import com.cynetor.kernel.application.App;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Takes the `ls -d` output of the tunables folder, maps each entry's name to its path (leaving out
 * the folder's sub tunables), then starts loader 2748 on the main thread.
 */
class SocTunablesFileCallback implements o {

    final SocTunablesAbstractActivity activity;

    SocTunablesFileCallback(SocTunablesAbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int commandCode, int exitCode, List<String> output) {
        final LinkedHashMap tunables = new LinkedHashMap();
        List subTunables = activity.socTunablesAbstract.getSubTunables();
        for (String path : output) {
            if (!subTunables.contains(path)) {
                // The name is the text after the last '/', so "/sys/x/gain" gives "gain". A path
                // with no '/' keeps all of its text, because the index is -1 + 1 = 0. A repeated
                // name keeps its first position in the map but takes the later path.
                tunables.put(path.substring(path.lastIndexOf('/') + 1), path);
            }
        }

        App.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.tunablesMap = tunables;
                activity.getSupportLoaderManager().initLoader(2748, null, activity);
            }
        });
    }
}
