package c.d.a;

/** Stand-in for the colour picker's OnColorSelectedListener (obfuscated c.d.a.e_2). */
public interface e_2 {
    void a(int color);
}
