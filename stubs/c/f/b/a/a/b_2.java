package c.f.b.a.a;

/** Stand-in for AdMob's AdListener (obfuscated c.f.b.a.a.b_2). */
public abstract class b_2 {
    /** onAdClosed(). */
    public void a() {
    }

    /** onAdFailedToLoad(errorCode). */
    public void a(int errorCode) {
    }
}
