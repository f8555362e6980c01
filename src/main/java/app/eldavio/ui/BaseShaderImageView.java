/*
 * Draws the view's image only where a mask painted by the subclass is opaque. onSizeChanged builds
 * the mask bitmap once per size by calling drawContent with a black paint, and allocates a scratch
 * bitmap of the same size. onDraw renders the drawable into that scratch bitmap through the image
 * matrix, keeps only the pixels under the mask with DST_IN, and copies the result to the screen.
 * Until the view has a positive width and height, nothing is drawn.
 */
package app.eldavio.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that shows its image only inside a mask; subclasses paint the mask in drawContent.
 */
public abstract class BaseShaderImageView extends ImageView {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint combinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap maskBitmap;
    private Bitmap imageBitmap;

    {
        // DST_IN keeps the destination scaled by the source's alpha, so drawing the mask onto the
        // image cuts it; a half-transparent mask pixel halves the image's alpha there.
        combinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public BaseShaderImageView(Context context) {
        super(context);
    }

    public BaseShaderImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BaseShaderImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Paints the mask: what is opaque here is where the image shows.
     */
    public abstract void drawContent(Canvas canvas, Paint paint, int width, int height);

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width > 0 && height > 0) {
            // Both bitmaps are rebuilt on every size change, so the mask always matches the
            // current view size.
            maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            maskPaint.setColor(Color.BLACK);
            drawContent(new Canvas(maskBitmap), maskPaint, width, height);
            imageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable image = getDrawable();
        // Before the first positive size there are no bitmaps, so drawing is skipped rather than
        // failing on a null bitmap.
        if (image == null || maskBitmap == null) {
            return;
        }
        // The image is drawn through the view's matrix so the scale type applies, then cut by the mask.
        imageBitmap.eraseColor(Color.TRANSPARENT);
        Canvas imageCanvas = new Canvas(imageBitmap);
        imageCanvas.translate(getPaddingLeft(), getPaddingTop());
        imageCanvas.concat(getImageMatrix());
        image.draw(imageCanvas);
        // The matrix is reset so the mask is laid at the bitmap origin, aligned with the whole
        // view rather than the transformed image.
        imageCanvas.setMatrix(null);
        imageCanvas.drawBitmap(maskBitmap, 0, 0, combinePaint);
        canvas.drawBitmap(imageBitmap, 0, 0, null);
    }
}
