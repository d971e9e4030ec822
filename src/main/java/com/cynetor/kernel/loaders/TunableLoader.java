/*
 * Reads the current value of each existing file in a map of default values to file paths, off the
 * main thread and in the map's insertion order. Entries whose file does not exist are left out.
 * When p.a() returns true, each file is read by a cat command on the RootShell, with a
 * TunableCallback filling in the value, and the loop spins until shell.c() is true before moving
 * on; otherwise the file is read directly. Results are cached and redelivered the same way as in
 * FileListLoader.
 */
package com.cynetor.kernel.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import c.a.a.p;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileTunable;
import com.cynetor.kernel.utils.FileUtils;
import com.cynetor.kernel.utils.RootShell;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TunableLoader extends AsyncTaskLoader<List> {

    /**
     * Keys are default values and values are file paths, as loadTunables reads them; may be null.
     */
    private LinkedHashMap entries;
    /**
     * The last delivered result; it stays null until the first load, which makes onStartLoading
     * force that load.
     */
    private List tunables;

    public TunableLoader(Context context, LinkedHashMap tunables) {
        super(context);
        entries = tunables;
    }

    @Override
    protected void onStartLoading() {

        if (tunables != null) {
            publishTunables(tunables);
        }

        if (takeContentChanged() || tunables == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Cancels any running load after the base reset; the cached tunables field is not cleared
        // here.
        onStopLoading();
    }

    public void publishTunables(List list) {
        tunables = list;
        if (isStarted()) {
            super.deliverResult(list);
        }
    }

    @Override
    public List loadInBackground() {
        return loadTunables();
    }

    @Override
    public void deliverResult(List data) {
        publishTunables(data);
    }

    public List loadTunables() {

        List tunables = new ArrayList<>();

        // A null map produces an empty result instead of a NullPointerException.
        if (entries == null) {
            return tunables;
        }

        // Evaluated once per load, so every entry takes the same read path.
        boolean root = p.a();

        for (Object o : entries.entrySet()) {
            Map.Entry e = (Map.Entry) o;

            // Entries whose path does not exist are skipped entirely, so the result can be shorter
            // than the map.
            if (new File(e.getValue().toString()).exists()) {
                FileTunable fileTunable = new FileTunable();
                fileTunable.path = e.getValue().toString();
                fileTunable.defaultValue = e.getKey().toString();
                // The starting value; in the root branch it stays "0" unless TunableCallback.a
                // assigns the shell output.
                fileTunable.currentValue = "0";

                if (root) {
                    // The busy loop that follows issues no further command until shell.c() returns
                    // true, so reads stay one at a time in map order.
                    RootShell.getInstance().shell.a(App.getFormattedString(R.string.cat,
                            fileTunable.path), 0,
                            new TunableCallback(this, fileTunable));
                    // Wait until the root shell has finished the command
                    while (!RootShell.getInstance().shell.c()) {
                    }
                } else {
                    // Without the root branch, the file is read in-process with
                    // FileUtils.readFileOrDefault.
                    fileTunable.currentValue = FileUtils.readFileOrDefault(
                            fileTunable.path);
                }

                tunables.add(fileTunable);
            }
        }

        return tunables;
    }
}
