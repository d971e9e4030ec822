/*
 * Used by the platform to rebuild MonitorView.SavedState from a parcel, always through the
 * two-argument constructor with 0 as the second argument, and to size arrays of it.
 */
package com.cynetor.kernel.health;

import android.os.Parcel;
import android.os.Parcelable;

/** Makes MonitorView's saved state back from a parcel. */
public class SavedStateCreator implements Parcelable.Creator<MonitorView.SavedState> {

    @Override
    public MonitorView.SavedState createFromParcel(Parcel in) {
        return new MonitorView.SavedState(in, 0);
    }

    @Override
    public MonitorView.SavedState[] newArray(int size) {
        return new MonitorView.SavedState[size];
    }
}
