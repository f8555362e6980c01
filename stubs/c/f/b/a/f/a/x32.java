package c.f.b.a.f.a;

import android.content.Context;

/** Stand-in for the singleton behind AdMob's MobileAds.initialize (obfuscated c.f.b.a.f.a.x32); no-op. */
public class x32 {
    private static final x32 INSTANCE = new x32();

    public static x32 a() {
        return INSTANCE;
    }

    /** initialize(context, appId, settings). */
    public void a(Context context, String appId, Object settings) {
    }
}
