package app.eldavio.ui;

import c.f.b.a.a.h;

/**
 * Keeps the splash screen's interstitial beyond the life of that activity.
 */
public class InterstitialHolder {
    public static h interstitial;
}
