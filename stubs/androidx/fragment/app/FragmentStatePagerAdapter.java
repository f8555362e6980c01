package androidx.fragment.app;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Stand-in for AndroidX's FragmentStatePagerAdapter: a page's fragment is
 * made by getItem when the page is shown and dropped when it leaves.
 */
public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentStatePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        fragmentManager.showFragment(fragment, container);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object item) {
        fragmentManager.hideFragment((Fragment) item, container, true);
    }
}
