/*
 * Carries one wakeup source between components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same order, one string then three longs, because a Parcel holds no
 * field names. CREATOR is the static hook Android uses to rebuild single instances and arrays.
 */
package core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One wakeup source of the kernel: its name, how often it was active and woke the device, and its
 * total active time in ms. It is parcelled in that order.
 */
public class WakelockInfo implements Parcelable {

    public static final Parcelable.Creator<WakelockInfo> CREATOR = new Parcelable.Creator<WakelockInfo>() {
        @Override
        public WakelockInfo createFromParcel(Parcel parcel) {
            return new WakelockInfo(parcel);
        }

        @Override
        public WakelockInfo[] newArray(int size) {
            return new WakelockInfo[size];
        }
    };

    public String name;
    public long activeCount;
    public long wakeupCount;
    public long totalTime;

    public WakelockInfo(String name, long activeCount, long wakeupCount, long totalTime) {
        this.name = name;
        this.activeCount = activeCount;
        this.wakeupCount = wakeupCount;
        this.totalTime = totalTime;
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side alone mixes up the
     * counts.
     */
    WakelockInfo(Parcel parcel) {
        name = parcel.readString();
        activeCount = parcel.readLong();
        wakeupCount = parcel.readLong();
        totalTime = parcel.readLong();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeLong(activeCount);
        parcel.writeLong(wakeupCount);
        parcel.writeLong(totalTime);
    }
}
