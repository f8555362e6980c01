package b.b.k;

import android.app.Activity;

import b.k.a.i;

/**
 * Stand-in for AppCompat's AppCompatActivity (obfuscated b.b.k.l): the base of the app's
 * activities, a plain Activity with its own fragment manager.
 */
public class l extends Activity {
    private i fragmentManager;

    /** getSupportFragmentManager(): this activity's fragment manager, one per activity. */
    public i o() {
        if (fragmentManager == null) {
            fragmentManager = new i(this);
        }
        return fragmentManager;
    }
}
