/*
 * Draws a drawable, read from the siShape style attribute, as the content of a shader image view.
 * For a bitmap drawable, drawContent keeps the aspect ratio, fits the bitmap inside the view and
 * centres it through drawMatrix. canvasMatrix marks that this path was taken. Every other drawable
 * is stretched to the full view bounds. Each constructor ends in initAttributes, which reads the
 * drawable and creates drawMatrix, so drawMatrix exists before the first draw.
 */
package renvaro.eldavio.greetingcardmakers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.eldavio.ui.BaseShaderImageView;
import app.eldavio.ui.Styleable;

public class PSImgView extends BaseShaderImageView {
    /**
     * Non-null only during a draw in which the bitmap needs scaling; it then refers to drawMatrix.
     */
    public Matrix canvasMatrix;
    public Drawable drawable;
    /**
     * Reused on every draw; setScale replaces its previous contents before the translation is
     * added.
     */
    public Matrix drawMatrix;

    @Override
    public void drawContent(Canvas canvas, Paint paint, int width, int height) {
        if (this.drawable != null) {
            if (this.drawable instanceof BitmapDrawable) {
                // canvasMatrix is cleared on every draw and set below only when the bitmap has to be
                // scaled; otherwise the bounds fallback draws it.
                this.canvasMatrix = null;
                int intrinsicWidth = this.drawable.getIntrinsicWidth();
                int intrinsicHeight = this.drawable.getIntrinsicHeight();
                if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                    boolean fitsExactly = false;
                    if (width == intrinsicWidth && height == intrinsicHeight) {
                        fitsExactly = true;
                    }
                    if (!fitsExactly) {
                        // Scale the drawable to fit inside the view and centre it
                        this.drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                        float viewWidth = (float) width;
                        float drawableWidth = (float) intrinsicWidth;
                        float viewHeight = (float) height;
                        float drawableHeight = (float) intrinsicHeight;
                        // Taking the smaller ratio keeps the whole bitmap inside the view. A
                        // 100x100 bitmap in a 200x100 view gives min(2, 1) = 1, so it is drawn at
                        // its own size.
                        float min = Math.min(viewWidth / drawableWidth, viewHeight / drawableHeight);
                        this.drawMatrix.setScale(min, min);
                        // Each offset is half the leftover space, rounded to a whole pixel by
                        // adding 0.5 and truncating. In that example x = (200 - 100) * 0.5 + 0.5 =
                        // 50.5, giving 50, and y = 0.
                        this.drawMatrix.postTranslate((float) ((int) (((viewWidth - (min * drawableWidth)) * 0.5f) + 0.5f)), (float) ((int) (((viewHeight - (min * drawableHeight)) * 0.5f) + 0.5f)));
                        this.canvasMatrix = this.drawMatrix;
                    }
                }
                if (this.canvasMatrix != null) {
                    // Restoring to the count taken before save keeps the concatenated matrix from
                    // affecting anything drawn after this method.
                    int saveCount = canvas.getSaveCount();
                    canvas.save();
                    canvas.concat(this.drawMatrix);
                    this.drawable.draw(canvas);
                    canvas.restoreToCount(saveCount);
                    return;
                }
            }
            // Fallback for non-bitmap drawables and for bitmaps that fit exactly or have no
            // intrinsic size.
            this.drawable.setBounds(0, 0, width, height);
            this.drawable.draw(canvas);
        }
    }

    public PSImgView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public PSImgView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet, 0);
    }

    public PSImgView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initAttributes(context, attributeSet, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attributeSet, int defStyle) {
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.ShaderImageView, defStyle, 0);
            // The drawable stays null when no attributes are given.
            this.drawable = obtainStyledAttributes.getDrawable(R.styleable.ShaderImageView_siShape);
            obtainStyledAttributes.recycle();
        }
        this.drawMatrix = new Matrix();
    }
}
