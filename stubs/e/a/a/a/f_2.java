// Stand-in for Fabric under its obfuscated name (Fabric is not served by any registry here): a(context, kits) = Fabric.with, does nothing.
package e.a.a.a;

import android.content.Context;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public final class f_2 {
    private f_2() {
    }

    public static Fabric a(Context context, Kit... kits) {
        return Fabric.with(context, kits);
    }
}
