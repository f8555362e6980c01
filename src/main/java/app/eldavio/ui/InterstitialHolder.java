package app.eldavio.ui;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps the splash screen's interstitial beyond the life of that activity.
 */
public class InterstitialHolder {
    public static InterstitialAd interstitial;
}
