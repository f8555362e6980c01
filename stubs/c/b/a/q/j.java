package c.b.a.q;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import c.b.a.h;

/** Stand-in for Glide 3's RequestManagerRetriever (obfuscated c.b.a.q.j): Glide.with(fragment/activity). */
public class j {
    public static final j f = new j();

    public h a(Fragment fragment) {
        return h.b(fragment.getContext());
    }

    public h a(Activity activity) {
        return h.b(activity);
    }
}
