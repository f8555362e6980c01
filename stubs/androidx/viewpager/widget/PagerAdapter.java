package androidx.viewpager.widget;

import android.view.ViewGroup;

/**
 * Stand-in for AndroidX's PagerAdapter, the base of the fragment pager adapters.
 */
public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    private ViewPager pager;

    public abstract int getCount();

    public int getItemPosition(Object item) {
        return POSITION_UNCHANGED;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** The attached pager re-queries the count and positions. */
    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.dataSetChanged();
        }
    }

    /** Puts the page of position into the container and returns the object standing for it. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Takes the page out of the container. */
    public abstract void destroyItem(ViewGroup container, int position, Object item);

    void setPager(ViewPager pager) {
        this.pager = pager;
    }
}
