package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for AndroidX's LinearLayoutManager: a vertical list, one item per row. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
