package androidx.recyclerview.widget;

/** Stand-in for AndroidX's DefaultItemAnimator: animates nothing. */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
