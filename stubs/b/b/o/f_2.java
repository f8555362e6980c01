package b.b.o;

import android.content.Context;
import android.view.MenuInflater;

/** Stand-in for AppCompat's SupportMenuInflater (obfuscated b.b.o.f_2): the framework inflater. */
public class f_2 extends MenuInflater {
    public f_2(Context context) {
        super(context);
    }
}
