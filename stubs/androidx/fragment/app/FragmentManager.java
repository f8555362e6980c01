package androidx.fragment.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AndroidX's FragmentManager, bound to one activity: it adds
 * fragments to that activity and keeps the view each one made.
 */
public class FragmentManager {
    private final Activity host;
    private final Map<Fragment, View> views = new HashMap<>();

    public FragmentManager(Activity host) {
        this.host = host;
    }

    /** Adds the fragment if new (making its view once) and puts its view into the container. */
    public void showFragment(Fragment fragment, ViewGroup container) {
        fragment.attachHost(host);
        if (!views.containsKey(fragment)) {
            views.put(fragment, fragment.onCreateView(LayoutInflater.from(host), container, null));
        }
        View view = views.get(fragment);
        if (view != null && view.getParent() != container) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
    }

    /** Takes the fragment's view out of the container; forget drops the fragment and its view. */
    public void hideFragment(Fragment fragment, ViewGroup container, boolean forget) {
        View view = views.get(fragment);
        if (view != null) {
            container.removeView(view);
        }
        if (forget) {
            views.remove(fragment);
        }
    }
}
