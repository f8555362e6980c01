package c.i.a.a;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the sticker library's BitmapStickerIcon (obfuscated c.i.a.a.a_2): an icon shown at a
 * corner of the selected sticker (gravity 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom).
 */
public class a_2 {
    public final Drawable drawable;
    public final int gravity;
    /** What a touch on the icon does. */
    public f_2 p;

    public a_2(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }
}
