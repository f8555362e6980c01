package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sticker library's StickerView: a FrameLayout that draws its children, then its
 * stickers, then (unless locked) a border and the icons around the selected sticker. A touch on a
 * sticker selects and drags it, a touch on an icon runs the icon's event; every other touch goes to
 * the children. Locked, it draws no border or icons and takes no touches.
 */
public class StickerView extends FrameLayout {
    private final List<DrawableSticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private final Matrix downMatrix = new Matrix();
    private DrawableSticker current;
    private BitmapStickerIcon touchedIcon;
    private boolean dragging;
    private boolean locked;
    private float downX;
    private float downY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 14 * density;
        borderPaint.setColor(0xFF777777);
        borderPaint.setStrokeWidth(2 * density);
        iconPaint.setColor(0xAA000000);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /** The sticker goes in centred, half the view's size, and selected. */
    public StickerView addSticker(DrawableSticker sticker) {
        if (getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()) / 2;
            sticker.matrix.setScale(scale, scale);
            sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2,
                    (getHeight() - sticker.getHeight() * scale) / 2);
        }
        stickers.add(sticker);
        current = sticker;
        invalidate();
        return this;
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    public void removeCurrentSticker() {
        stickers.remove(current);
        current = null;
        invalidate();
    }

    public void flipCurrentSticker() {
        if (current != null) {
            current.flipHorizontally();
            invalidate();
        }
    }

    /** Scales the selected sticker about its centre by how far the touch moved from the centre since it went down. */
    public void zoomCurrentSticker(MotionEvent event) {
        if (current == null) {
            return;
        }
        current.matrix.set(downMatrix);
        float[] c = current.centre();
        float before = (float) Math.hypot(downX - c[0], downY - c[1]);
        float after = (float) Math.hypot(event.getX() - c[0], event.getY() - c[1]);
        // This only scales the sticker. The library's zoom icon also rotates it by the touch's
        // turn about the centre, and that turn is ignored here.
        if (before > 0 && after > 0) {
            current.matrix.postScale(after / before, after / before, c[0], c[1]);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (DrawableSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || current == null) {
            return;
        }
        float[] p = current.corners();
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            float x = p[icon.gravity * 2];
            float y = p[icon.gravity * 2 + 1];
            canvas.drawCircle(x, y, iconRadius, iconPaint);
            int r = (int) (iconRadius * 0.7f);
            icon.drawable.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
            icon.drawable.draw(canvas);
        }
    }

    private BitmapStickerIcon iconAt(float x, float y) {
        if (current == null) {
            return null;
        }
        float[] p = current.corners();
        for (BitmapStickerIcon icon : icons) {
            if (Math.hypot(x - p[icon.gravity * 2], y - p[icon.gravity * 2 + 1]) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    private DrawableSticker stickerAt(float x, float y) {
        for (int n = stickers.size() - 1; n >= 0; n--) {
            if (stickers.get(n).contains(x, y)) {
                return stickers.get(n);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (locked || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (iconAt(event.getX(), event.getY()) != null || stickerAt(event.getX(), event.getY()) != null) {
            return true;
        }
        if (current != null) {
            current = null;
            invalidate();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedIcon = iconAt(event.getX(), event.getY());
                if (touchedIcon == null) {
                    DrawableSticker sticker = stickerAt(event.getX(), event.getY());
                    if (sticker == null) {
                        return false;
                    }
                    stickers.remove(sticker);
                    stickers.add(sticker);
                    current = sticker;
                    dragging = true;
                }
                downX = event.getX();
                downY = event.getY();
                downMatrix.set(current.matrix);
                if (touchedIcon != null && touchedIcon.getIconEvent() != null) {
                    touchedIcon.getIconEvent().onActionDown(this, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null && touchedIcon.getIconEvent() != null) {
                    touchedIcon.getIconEvent().onActionMove(this, event);
                } else if (dragging && current != null) {
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchedIcon != null && touchedIcon.getIconEvent() != null) {
                    touchedIcon.getIconEvent().onActionUp(this, event);
                }
                touchedIcon = null;
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchedIcon = null;
                dragging = false;
                break;
            // Second-finger events such as ACTION_POINTER_DOWN end up here and change nothing, so
            // this stub has no two-finger zoom or rotation, which the library's StickerView
            // supports.
            default:
                break;
        }
        invalidate();
        return true;
    }
}
