package c.d.a.j;

import android.content.DialogInterface;

/** Stand-in for the colour picker's ColorPickerClickListener (obfuscated c.d.a.j.a_2): OK pressed. */
public interface a_2 {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
