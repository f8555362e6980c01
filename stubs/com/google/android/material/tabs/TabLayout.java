package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Material's TabLayout: a scrollable row of titled tabs, one per page of a
 * ViewPager; tapping or selecting a tab turns the pager to it, and a page change selects its tab.
 * The selected tab is bold, fully opaque and shaded; the others are dimmed.
 */
public class TabLayout extends HorizontalScrollView {
    private final LinearLayout row;
    private final List<Tab> tabs = new ArrayList<>();
    private ViewPager pager;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** One tab per page of the pager's adapter, titled with its page title. */
    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        tabs.clear();
        row.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int position = 0; position < count; position++) {
            Tab tab = new Tab(position, adapter.getPageTitle(position));
            tabs.add(tab);
            row.addView(tab.view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(this::mark);
        mark(viewPager.getCurrentItem());
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    private void mark(int position) {
        for (Tab tab : tabs) {
            boolean selected = tab.position == position;
            tab.view.setSelected(selected);
            tab.view.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tab.view.setAlpha(selected ? 1f : 0.6f);
            tab.view.setBackgroundColor(selected ? 0x33000000 : 0);
            if (selected) {
                smoothScrollTo(tab.view.getLeft(), 0);
            }
        }
    }

    /** A tab: its title view; select() shows its page. */
    public class Tab {
        final int position;
        final TextView view;

        Tab(int position, CharSequence title) {
            this.position = position;
            view = new TextView(getContext());
            view.setText(title);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            view.setPadding(pad, 0, pad, 0);
            view.setOnClickListener(v -> select());
        }

        public void select() {
            if (pager != null) {
                pager.setCurrentItem(position);
            }
            mark(position);
        }
    }
}
