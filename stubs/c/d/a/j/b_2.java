package c.d.a.j;

import android.content.DialogInterface;

/**
 * Stand-in for the colour picker dialog's positive-button adapter (obfuscated c.d.a.j.b_2): hands
 * the colour selected in the builder's picker view to the listener.
 */
public class b_2 implements DialogInterface.OnClickListener {
    private final c_2 builder;
    private final a_2 listener;

    public b_2(c_2 builder, a_2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.c_4.getSelectedColor();
        listener.a(dialog, color, new Integer[] {color});
    }
}
