package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AndroidX's Fragment: a page hosted by an activity through its fragment manager
 * manager. onCreate runs once when the fragment is first added.
 */
public class Fragment {
    private Bundle arguments;
    private Activity host;

    public Fragment() {
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void onCreate(Bundle savedInstanceState) {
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

    /** Called by the fragment manager: binds the host and, the first time, runs onCreate. */
    public final void attachHost(Activity activity) {
        if (host == null) {
            host = activity;
            onCreate(null);
        }
    }
}
