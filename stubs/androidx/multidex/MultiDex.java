package androidx.multidex;

import android.content.Context;

/** Stand-in for MultiDex. */
public final class MultiDex {
    private MultiDex() {
    }

    /** The platform loads every dex itself, so nothing to do. */
    public static void install(Context context) {
    }
}
