/*
 * Reads the changelog through ChangelogParser on a background thread and, back on the main thread,
 * hands the rows to ChangelogAdapter and notifies it; a failed read becomes a logged null result.
 */
package com.cynetor.kernel.changeloglib;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Reads the changelog in the background and fills the adapter with its rows.
 */
public class ParseAsyncTask extends AsyncTask<Void, Void, ChangeLog> {

    private final ChangeLogListView listView;
    private final ChangelogAdapter adapter;
    private final ChangelogParser parser;

    public ParseAsyncTask(ChangeLogListView listView, ChangelogAdapter adapter, ChangelogParser parser) {
        this.listView = listView;
        this.adapter = adapter;
        this.parser = parser;
    }

    @Override
    protected ChangeLog doInBackground(Void... params) {
        try {
            return parser.readChangeLogFile();
        } catch (Exception e) {
            Log.e(ChangeLogListView.logTag, "Changelog could not be read", e);
            // Null is the signal onPostExecute checks, so a failed read leaves the adapter as it
            // was.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ChangeLog changeLog) {
        if (changeLog != null) {
            adapter.addAll(changeLog.getRows());
            adapter.notifyDataSetChanged();
        }
    }
}
