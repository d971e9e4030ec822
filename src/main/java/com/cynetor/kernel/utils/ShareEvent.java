/*
 * Carries an activity, a version, a changelog view and a view id together; the fields are public,
 * mutable and hold the references passed in.
 */
package com.cynetor.kernel.utils;

import android.app.Activity;

import com.cynetor.kernel.changeloglib.ChangeLogListView;

public class ShareEvent {
    public Activity activity;
    public String version;
    public ChangeLogListView changelog;
    public int viewId;

    public ShareEvent(Activity activity, String version, ChangeLogListView changelog, int viewId) {
        this.activity = activity;
        this.version = version;
        this.changelog = changelog;
        this.viewId = viewId;
    }
}
