package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for android-crop's CropImageActivity, without a crop UI: it crops the largest centred
 * region of the asked aspect ("aspect_x":"aspect_y") from the image in getData(), writes it as JPEG
 * to the "output" Uri (keeping the source's EXIF orientation) and finishes with RESULT_OK and
 * "output", or with Crop.RESULT_ERROR and the Throwable in "error".
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri output = in.getParcelableExtra("output");
        try {
            if (in.getData() == null || output == null) {
                throw new IllegalArgumentException("Crop needs a source and an output Uri");
            }
            Bitmap source;
            try (InputStream stream = getContentResolver().openInputStream(in.getData())) {
                source = BitmapFactory.decodeStream(stream);
            }
            if (source == null) {
                throw new IOException("Cannot decode " + in.getData());
            }
            int aspectX = in.getIntExtra("aspect_x", 0);
            int aspectY = in.getIntExtra("aspect_y", 0);
            int w = source.getWidth();
            int h = source.getHeight();
            if (aspectX > 0 && aspectY > 0) {
                if ((long) w * aspectY > (long) h * aspectX) {
                    w = Math.max(1, h * aspectX / aspectY);
                } else {
                    h = Math.max(1, w * aspectY / aspectX);
                }
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
            try (OutputStream stream = getContentResolver().openOutputStream(output)) {
                if (stream == null || !cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream)) {
                    throw new IOException("Cannot write " + output);
                }
            }
            copyOrientation(in.getData(), output);
            setResult(RESULT_OK, new Intent().putExtra("output", output));
        } catch (Throwable t) {
            setResult(Crop.RESULT_ERROR, new Intent().putExtra("error", t));
        }
        finish();
    }

    /** The editors turn the shown picture by the output file's EXIF orientation. */
    private void copyOrientation(Uri source, Uri output) {
        if (!"file".equals(output.getScheme())) {
            return;
        }
        try (InputStream stream = getContentResolver().openInputStream(source)) {
            String orientation = new ExifInterface(stream).getAttribute(ExifInterface.TAG_ORIENTATION);
            if (orientation != null) {
                ExifInterface exif = new ExifInterface(output.getPath());
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
                exif.saveAttributes();
            }
        } catch (IOException | RuntimeException e) {
            // A source without EXIF keeps the output unrotated.
        }
    }
}
