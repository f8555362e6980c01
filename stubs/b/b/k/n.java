package b.b.k;

/** Stand-in for AppCompat's AppCompatDelegate (obfuscated b.b.k.n). */
public abstract class n {
    /** setCompatVectorFromResourcesEnabled: nothing to do on the framework's own drawables. */
    public static void a(boolean enabled) {
    }
}
