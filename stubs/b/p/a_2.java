package b.p;

import android.content.Context;

/** Stand-in for MultiDex (obfuscated b.p.a_2). */
public final class a_2 {
    private a_2() {
    }

    /** install(context): the platform loads every dex itself, so nothing to do. */
    public static void b(Context context) {
    }
}
