package c.b.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Stand-in for Glide 3's DrawableRequestBuilder (obfuscated c.b.a.d_2). Loads synchronously into the
 * view; thumbnail, cross-fade, cache strategy and the transform option have nothing to do here.
 */
public class d_2 {
    private final Object model;
    private int width;
    private int height;

    d_2(Object model) {
        this.model = model;
    }

    /** thumbnail(sizeMultiplier). */
    public d_2 a(float sizeMultiplier) {
        return this;
    }

    /** crossFade(). */
    public d_2 e() {
        return this;
    }

    /** diskCacheStrategy(strategy). */
    public d_2 a_9(c.b.a.p.i.b_2 strategy) {
        return this;
    }

    /** override(width, height): decode files no larger than needed for this size. */
    public d_2 a_7(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** centerCrop()/fitCenter(): the view's own scale type applies. */
    public d_2 d() {
        return this;
    }

    /** into(view): an Integer is a drawable id, anything else a file path. */
    public void a(ImageView view) {
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
            return;
        }
        Bitmap bitmap = model == null ? null : decode(model.toString());
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageDrawable(null);
        }
    }

    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
