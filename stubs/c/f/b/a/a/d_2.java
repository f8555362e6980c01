package c.f.b.a.a;

/** Stand-in for AdMob's AdRequest (obfuscated c.f.b.a.a.d_2); no network, so it carries nothing. */
public class d_2 {
    /** The request in the form the interstitial's loader takes. */
    public final Object a = new Object();

    /** AdRequest.Builder. */
    public static class a_2 {
        /** build(). */
        public d_2 a() {
            return new d_2();
        }
    }
}
