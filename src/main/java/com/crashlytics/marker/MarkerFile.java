/*
 * Manages an empty marker file named markerName inside the folder returned by the client's
 * getFilesDir(). Each call rebuilds the File path, so create, exists2 and delete2 share nothing
 * but the two final fields.
 */
package com.crashlytics.marker;

import java.io.File;
import java.io.IOException;

import sdk.platform.runtime.core.Sdk;
import sdk.platform.runtime.core.services.storage.AchievementClient;

class MarkerFile {
    private final AchievementClient directory;
    private final String markerName;

    public MarkerFile(String markerName2, AchievementClient directory2) {
        this.markerName = markerName2;
        this.directory = directory2;
    }

    /**
     * Returns false both when the file already exists and when an IOException occurs; the
     * exception is logged, not rethrown.
     */
    public boolean create() {
        boolean z = false;
        try {
            z = getFile().createNewFile();
        } catch (IOException e) {
            Sdk.getLogger().e("CrashlyticsCore", "Error creating marker: " + this.markerName, e);
        }
        return z;
    }

    public boolean exists2() {
        return getFile().exists();
    }

    public boolean delete2() {
        return getFile().delete();
    }

    private File getFile() {
        return new File(this.directory.getFilesDir(), this.markerName);
    }
}
