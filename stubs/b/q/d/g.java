package b.q.d;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for AndroidX's DefaultItemAnimator (obfuscated b.q.d.g): animates nothing. */
public class g extends RecyclerView.ItemAnimator {
}
