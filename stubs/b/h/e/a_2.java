package b.h.e;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for AndroidX's ContextCompat (obfuscated b.h.e.a_2). */
public class a_2 {
    /** getDrawable(context, id); static, as callers also reach it through a null reference. */
    public static Drawable b(Context context, int id) {
        return context.getDrawable(id);
    }
}
