/*
 * This stub wraps the framework PopupMenu, whereas AppCompat's PopupMenu builds its own menu
 * popup.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

/**
 * Stand-in for AppCompat's PopupMenu, on top of the framework PopupMenu: a chosen item goes to
 * the listener.
 */
public class PopupMenu {
    private final android.widget.PopupMenu popup;
    private OnMenuItemClickListener listener;

    public PopupMenu(Context context, View anchor) {
        popup = new android.widget.PopupMenu(context, anchor);
        popup.setOnMenuItemClickListener(item -> listener != null && listener.onMenuItemClick(item));
    }

    public MenuInflater getMenuInflater() {
        return popup.getMenuInflater();
    }

    public Menu getMenu() {
        return popup.getMenu();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        popup.show();
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
