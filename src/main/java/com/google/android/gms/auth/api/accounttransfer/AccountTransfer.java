/*
 * Non-instantiable holder whose static initializer builds an Api named
 * "AccountTransfer.ACCOUNT_TRANSFER_API" from the builder b and key a, and creates two zzt
 * instances.
 */
package com.google.android.gms.auth.api.accounttransfer;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Api$AbstractClientBuilder;
import com.google.android.gms.common.api.Api$ClientKey;
import com.google.android.gms.internal.auth.zzt;

public final class AccountTransfer {
    private static final Api$ClientKey a = new Api$ClientKey();
    private static final Api$AbstractClientBuilder b = new zza();

    static {
        new Api("AccountTransfer.ACCOUNT_TRANSFER_API", b, a);
        new zzt();
        new zzt();
    }

    /**
     * Private, so the class cannot be instantiated from outside.
     */
    private AccountTransfer() {
    }
}
