/*
 * Binder stub for ISignInButtonCreator. asInterface turns an IBinder into the interface,
 * preferring a same-process implementation over a proxy. The protected a method decodes incoming
 * transactions with codes 1 and 2, forwards them to the abstract a overloads, and writes the
 * returned IObjectWrapper into the reply.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper$Stub;
import com.google.android.gms.internal.stable.zzb;
import com.google.android.gms.internal.stable.zzc;

public abstract class ISignInButtonCreator$Stub extends zzb implements ISignInButtonCreator {
    public ISignInButtonCreator$Stub() {
        super("com.google.android.gms.common.internal.ISignInButtonCreator");
    }

    public static ISignInButtonCreator asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ISignInButtonCreator");
        // queryLocalInterface returns the object directly when it lives in this process; otherwise
        // calls cross the binder through the proxy.
        return iInterfaceQueryLocalInterface instanceof ISignInButtonCreator ? (ISignInButtonCreator) iInterfaceQueryLocalInterface : new ISignInButtonCreator$Stub$Proxy(iBinder);
    }

    @Override // com.google.android.gms.internal.stable.zzb
    protected final boolean a(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        IObjectWrapper wrapper;
        // Code 1 reads a binder and two ints; code 2 reads a binder and a SignInButtonConfig. Any
        // other code returns false, marking the transaction unhandled.
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            wrapper = a(IObjectWrapper$Stub.asInterface(parcel.readStrongBinder()), (SignInButtonConfig) zzc.a(parcel, SignInButtonConfig.CREATOR));
        } else {
            wrapper = a(IObjectWrapper$Stub.asInterface(parcel.readStrongBinder()), parcel.readInt(), parcel.readInt());
        }
        // The no-exception header must come before the result, because readers of a reply check it
        // first.
        parcel2.writeNoException();
        zzc.a(parcel2, wrapper);
        return true;
    }
}
