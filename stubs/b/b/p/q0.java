package b.b.p;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/**
 * Stand-in for AppCompat's PopupMenu (obfuscated b.b.p.q0), on top of the framework PopupMenu:
 * b_4 is its menu, c.d() shows it at the anchor, and a chosen item goes to listener d.
 */
public class q0 {
    public Context a;
    public Menu b_4;
    public PopupHelper c;
    public b_2 d;

    public q0(Context context, View anchor) {
        this.a = context;
        PopupMenu popup = new PopupMenu(context, anchor);
        this.b_4 = popup.getMenu();
        this.c = new PopupHelper(popup);
        popup.setOnMenuItemClickListener(item -> d != null && d.a(item));
    }

    /** OnMenuItemClickListener. */
    public interface b_2 {
        boolean a(MenuItem item);
    }

    /** The popup helper: d() pops the menu up. */
    public static class PopupHelper {
        private final PopupMenu popup;

        PopupHelper(PopupMenu popup) {
            this.popup = popup;
        }

        public void d() {
            popup.show();
        }
    }
}
