package c.b.a;

import android.content.Context;

/**
 * Stand-in for Glide 3's RequestManager (obfuscated c.b.a.h), with the static Glide.with(Context).
 * Loading needs no context: files are decoded directly and drawables come from the view's resources.
 */
public class h {

    /** Glide.with(context). */
    public static h b(Context context) {
        return new h();
    }

    /** load(model): model is an Integer drawable id or a String file path. */
    public d_2 a(Object model) {
        return new d_2(model);
    }
}
