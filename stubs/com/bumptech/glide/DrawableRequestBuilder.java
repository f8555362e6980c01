package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Stand-in for Glide 3's DrawableRequestBuilder. Loads synchronously into the
 * view; thumbnail, cross-fade, cache strategy and the transform option have nothing to do here.
 */
public class DrawableRequestBuilder {
    private final Object model;
    private int width;
    private int height;

    DrawableRequestBuilder(Object model) {
        this.model = model;
    }

    public DrawableRequestBuilder thumbnail(float sizeMultiplier) {
        return this;
    }

    public DrawableRequestBuilder crossFade() {
        return this;
    }

    public DrawableRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    /** Decodes files no larger than needed for this size. */
    public DrawableRequestBuilder override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** centerCrop()/fitCenter(): the view's own scale type applies. */
    public DrawableRequestBuilder d() {
        return this;
    }

    /** An Integer is a drawable id, anything else a file path. */
    public void into(ImageView view) {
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
