// Stand-in for Fabric's io.fabric.sdk.android.Fabric (obfuscated a.a.a.a.f, not on Maven Central):
// a(context, kits...) = Fabric.with(context, kits...), which records the kits.
package a.a.a.a;

import android.content.Context;

public class f {
    public final Object[] kits;

    private f(Object[] kits) {
        this.kits = kits;
    }

    public static f a(Context context, Object... kits) {
        // Context is ignored and no kit is started, unlike Fabric.with.
        return new f(kits);
    }
}
