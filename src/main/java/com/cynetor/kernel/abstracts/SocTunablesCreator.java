/*
 * Parcelable creator for SocTunablesAbstract. It is declared with the raw Creator type, so the
 * interface methods return Object and delegate to typed helpers.
 */
package com.cynetor.kernel.abstracts;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SocTunablesAbstract through its Parcel constructor; newArray returns an array of the
 * requested size filled with nulls.
 */
final class SocTunablesCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        // Reading follows whatever order SocTunablesAbstract's Parcel constructor expects.
        return createSocTunables(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createSocTunablesArray(size);
    }


    public SocTunablesAbstract createSocTunables(Parcel in) {
        return new SocTunablesAbstract(in);
    }

    public SocTunablesAbstract[] createSocTunablesArray(int size) {
        return new SocTunablesAbstract[size];
    }
}
