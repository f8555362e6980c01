package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Stand-in for AppCompat's AlertController; only the holder of its AlertParams (b_2). */
public class AlertController {
    private AlertController() {
    }

    /** AlertParams: what the builder (b.b.k.k.a_2) turns into a dialog. */
    public static class b_2 {
        public Context a;
        /** Title. */
        public CharSequence f;
        /** Positive button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        /** Negative button text and listener. */
        public CharSequence l;
        public DialogInterface.OnClickListener n;
        /** Custom content view. */
        public View w;

        public b_2(Context context) {
            this.a = context;
        }
    }
}
