/*
 * Keeps only the current page built and jumps to the next page on a swipe, unlike AndroidX's
 * ViewPager, which also keeps neighbouring pages built and scrolls with animation; this listener
 * has only onPageSelected, without the scroll callbacks AndroidX's interface also declares.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's ViewPager: shows the current page of its adapter, one at a time; a
 * horizontal swipe moves one page, and page-change listeners hear of every new current page.
 */
public class ViewPager extends FrameLayout {
    /** Told the new current page (onPageSelected). */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private PagerAdapter adapter;
    private int current;
    private Object item;
    private int itemPosition;
    private float downX;
    private float downY;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        dropPage();
        if (this.adapter != null) {
            this.adapter.setPager(null);
        }
        this.adapter = adapter;
        current = 0;
        if (adapter != null) {
            adapter.setPager(this);
            showPage();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int position) {
        int count = adapter == null ? 0 : adapter.getCount();
        position = Math.max(0, Math.min(position, count - 1));
        if (position == current && item != null) {
            return;
        }
        current = position;
        dropPage();
        showPage();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(current);
        }
    }

    public int getCurrentItem() {
        return current;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** From PagerAdapter.notifyDataSetChanged(): clamp the current page, rebuild it if gone (POSITION_NONE). */
    void dataSetChanged() {
        int count = adapter.getCount();
        int position = Math.max(0, Math.min(current, count - 1));
        if (item != null && (position != itemPosition || count == 0
                || adapter.getItemPosition(item) == PagerAdapter.POSITION_NONE)) {
            dropPage();
        }
        boolean moved = position != current;
        current = position;
        showPage();
        if (moved) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(current);
            }
        }
    }

    private void showPage() {
        if (item == null && adapter != null && current < adapter.getCount()) {
            item = adapter.instantiateItem(this, current);
            itemPosition = current;
        }
    }

    private void dropPage() {
        if (item != null) {
            adapter.destroyItem(this, itemPosition, item);
            item = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return isSwipe(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (isSwipe(event)) {
                    // One swipe moves exactly one page however fast or far it goes, with no drag
                    // tracking or fling velocity as in AndroidX.
                    setCurrentItem(current + (event.getX() < downX ? 1 : -1));
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean isSwipe(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        return dx > touchSlop && dx > Math.abs(event.getY() - downY);
    }
}
