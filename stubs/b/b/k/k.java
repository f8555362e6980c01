package b.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

/**
 * Stand-in for AppCompat's AlertDialog (obfuscated b.b.k.k), built on the framework AlertDialog,
 * with its Builder (a_2) reading title, view and buttons from the AlertParams in field a.
 */
public class k extends AlertDialog {
    protected k(Context context) {
        super(context);
    }

    /** AlertDialog.Builder. */
    public static class a_2 {
        public AlertController.b_2 a;

        public a_2(Context context) {
            this.a = new AlertController.b_2(context);
        }

        /** create(): a button click calls its listener with (dialog, which), then dismisses. */
        public k a() {
            AlertController.b_2 p = this.a;
            k dialog = new k(p.a);
            if (p.f != null) {
                dialog.setTitle(p.f);
            }
            if (p.w != null) {
                dialog.setView(p.w);
            }
            if (p.i != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, p.i, p.k);
            }
            if (p.l != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, p.l, p.n);
            }
            return dialog;
        }
    }
}
