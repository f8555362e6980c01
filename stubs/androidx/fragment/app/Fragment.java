package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AndroidX's Fragment: a page hosted by an activity through its fragment manager
 * (b.k.a.i). a(Bundle) is onCreate, run once when the fragment is first added.
 */
public class Fragment {
    /** The arguments (getArguments()). */
    public Bundle g_2;
    private Activity host;

    public Fragment() {
    }

    public void setArguments(Bundle arguments) {
        this.g_2 = arguments;
    }

    /** onCreate. */
    public void a(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The host activity, or null before the fragment is added. */
    public Activity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    /** Called by the fragment manager: binds the host and, the first time, runs a(Bundle). */
    public final void attachHost(Activity activity) {
        if (host == null) {
            host = activity;
            a(null);
        }
    }
}
