/*
 * Draws its own wheel of dots with no lightness or alpha control: each ring holds dots around the
 * circle, hue follows the angle, saturation rises ring by ring to the rim, brightness stays full,
 * and a touch selects the nearest dot.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the colour picker's ColorPickerView: a wheel of colour dots,
 * hue by angle and saturation by distance from the centre, in density rings. A touch selects the
 * dot under the finger, rings it, and tells every listener added with addOnColorSelectedListener.
 */
public class ColorPickerView extends View {
    /** Wheel type: FLOWER dots grow outwards, CIRCLE dots are all one size. */
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private final List<Dot> dots = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int selectedColor = Color.WHITE;
    private Dot selected;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        layoutDots();
    }

    public void setWheelType(WHEEL_TYPE type) {
        this.wheelType = type;
        layoutDots();
    }

    /** addOnColorSelectedListener. */
    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int fallback = (int) (300 * getResources().getDisplayMetrics().density);
        int width = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED
                ? fallback : MeasureSpec.getSize(widthSpec);
        int size = resolveSize(width, heightSpec);
        setMeasuredDimension(width, Math.min(width, size));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutDots();
    }

    /** Places the dots: ring 0 is the white centre, ring density-1 the fully saturated rim. */
    private void layoutDots() {
        dots.clear();
        selected = null;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float half = Math.min(cx, cy);
        if (half <= 0) {
            invalidate();
            return;
        }
        float step = half / (density - 0.5f);
        for (int ring = 0; ring < density; ring++) {
            float distance = ring * step;
            int count = ring == 0 ? 1 : (int) (2 * Math.PI * ring * 1.2f);
            float size = wheelType == WHEEL_TYPE.FLOWER ? step * (0.25f + 0.25f * ring / density) : step * 0.4f;
            for (int n = 0; n < count; n++) {
                double angle = 2 * Math.PI * n / count;
                int color = Color.HSVToColor(new float[] {
                        (float) Math.toDegrees(angle), ring / (density - 1f), 1f});
                dots.add(new Dot(cx + distance * (float) Math.cos(angle),
                        cy - distance * (float) Math.sin(angle), size, color));
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        for (Dot dot : dots) {
            paint.setColor(dot.color);
            canvas.drawCircle(dot.x, dot.y, dot.radius, paint);
        }
        if (selected != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(selected.radius * 0.4f);
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(selected.x, selected.y, selected.radius * 1.4f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Dot nearest = null;
        double best = Double.MAX_VALUE;
        for (Dot dot : dots) {
            double d = Math.hypot(dot.x - event.getX(), dot.y - event.getY());
            if (d < best) {
                best = d;
                nearest = dot;
            }
        }
        if (nearest != null) {
            selected = nearest;
            selectedColor = nearest.color;
            invalidate();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && nearest != null) {
            for (OnColorSelectedListener listener : listeners) {
                listener.onColorSelected(selectedColor);
            }
        }
        return true;
    }

    private static final class Dot {
        final float x;
        final float y;
        final float radius;
        final int color;

        Dot(float x, float y, float radius, int color) {
            this.x = x;
            this.y = y;
            this.radius = radius;
            this.color = color;
        }
    }
}
