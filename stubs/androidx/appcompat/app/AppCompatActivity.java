package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for AppCompat's AppCompatActivity: the base of the app's activities, a plain Activity
 * with its own fragment manager.
 */
public class AppCompatActivity extends Activity {
    private FragmentManager fragmentManager;

    /** This activity's fragment manager, one per activity. */
    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }
}
