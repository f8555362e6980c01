package c.f.b.a.a;

import android.content.Context;

/**
 * Stand-in for AdMob's InterstitialAd (obfuscated c.f.b.a.a.h), with no network: a load succeeds at
 * once, and showing has nothing to show, so the ad is closed at once (listener a()).
 */
public class h {
    /** The inner ad that loadAd(request) and show() reach. */
    public final Core a = new Core();

    public h(Context context) {
    }

    /** setAdUnitId(id). */
    public void a(String adUnitId) {
    }

    /** isLoaded(). */
    public boolean a() {
        return a.loaded;
    }

    /** setAdListener(listener). */
    public void a(b_2 listener) {
        a.listener = listener;
    }

    public static class Core {
        boolean loaded;
        b_2 listener;

        /** loadAd(request). */
        public void a(Object request) {
            loaded = true;
        }

        /** show(): a shown ad is spent; with nothing to show it closes at once. */
        public void c() {
            loaded = false;
            if (listener != null) {
                listener.a();
            }
        }
    }
}
