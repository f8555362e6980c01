package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's RecyclerView: a vertical scrolling list that shows every item of its
 * adapter, one per row or in rows of N columns (GridLayoutManager), and rebinds all of them when
 * the adapter reports a change. No recycling, no animations.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final List<ViewHolder> holders = new ArrayList<>();
    private LayoutManager layoutManager;
    private Adapter<ViewHolder> adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    public void setItemAnimator(ItemAnimator animator) {
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.unregisterObserver(this);
        }
        holders.clear();
        this.adapter = (Adapter<ViewHolder>) adapter;
        if (adapter != null) {
            adapter.mObservable.registerObserver(this);
        }
        rebuild();
    }

    /** Binds every item again, creating holders for new items and dropping surplus ones. */
    private void rebuild() {
        for (ViewHolder holder : holders) {
            ViewGroup parent = (ViewGroup) holder.itemView.getParent();
            if (parent != null) {
                parent.removeView(holder.itemView);
            }
        }
        rows.removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
        }
        int columns = layoutManager == null ? 1 : layoutManager.columns();
        LinearLayout row = null;
        for (int position = 0; position < count; position++) {
            if (position == holders.size()) {
                holders.add(adapter.onCreateViewHolder(this, 0));
            }
            ViewHolder holder = holders.get(position);
            adapter.onBindViewHolder(holder, position);
            if (columns == 1) {
                rows.addView(holder.itemView);
                continue;
            }
            if (position % columns == 0) {
                row = new LinearLayout(getContext());
                rows.addView(row, new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(holder.itemView, cellParams(holder.itemView.getLayoutParams()));
        }
        // Fill a short last row so its items keep the column width.
        for (int cell = count % columns; columns > 1 && cell > 0 && cell < columns; cell++) {
            row.addView(new Space(getContext()), new LinearLayout.LayoutParams(0, 0, 1f));
        }
    }

    /** One equal-width column, keeping the item's height and margins. */
    private static LinearLayout.LayoutParams cellParams(ViewGroup.LayoutParams source) {
        int height = source == null ? LayoutParams.WRAP_CONTENT : source.height;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height, 1f);
        if (source instanceof MarginLayoutParams) {
            MarginLayoutParams m = (MarginLayoutParams) source;
            params.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
        }
        return params;
    }

    /** Adapter: makes and binds the rows; every change notice rebinds all of them. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private final DataObservable mObservable = new DataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }
    }

    /** The observable of an adapter; its observers are the RecyclerViews showing it. */
    static class DataObservable extends android.database.Observable<RecyclerView> {
        /** Every attached RecyclerView rebinds. */
        public void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).rebuild();
            }
        }
    }

    /** Keeps one row view. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Decides the number of columns: one here, more in GridLayoutManager. */
    public abstract static class LayoutManager {
        int columns() {
            return 1;
        }
    }

    /** Item animations: none. */
    public abstract static class ItemAnimator {
    }
}
