package androidx.appcompat.app;

/** Stand-in for AppCompat's AppCompatDelegate. */
public abstract class AppCompatDelegate {
    /** Nothing to do on the framework's own drawables. */
    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
    }
}
