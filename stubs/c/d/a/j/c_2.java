package c.d.a.j;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import b.b.k.k;

/**
 * Stand-in for the colour picker's ColorPickerDialogBuilder (obfuscated c.d.a.j.c_2): an alert
 * builder (a) whose dialog shows the picker view (c_4) as its content.
 */
public class c_2 {
    public k.a_2 a;
    public c.d.a.c_2 c_4;
    /** One of the builder's show-flags; callers set it, nothing here reads it. */
    public boolean i = true;

    public c_2(Context context) {
        this.a = new k.a_2(context);
        this.c_4 = new c.d.a.c_2(context);
    }

    /** wheelType(type). */
    public c_2 a(c.d.a.c_2.c_3 type) {
        c_4.setWheelType(type);
        return this;
    }

    /** build(): the alert dialog from a's params, with the picker as its view. */
    public k a() {
        if (c_4.getParent() != null) {
            ((ViewGroup) c_4.getParent()).removeView(c_4);
        }
        FrameLayout frame = new FrameLayout(c_4.getContext());
        int pad = (int) (16 * c_4.getResources().getDisplayMetrics().density);
        frame.setPadding(pad, pad, pad, pad);
        frame.addView(c_4);
        a.a.w = frame;
        return a.a();
    }
}
