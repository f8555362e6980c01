package renvaro.eldavio.greetingcardmakers;

import app.eldavio.ui.InterstitialHolder;

/**
 * Drops ad state that would outlive the screens.
 */
public class AdCleaner {
    /**
     * The splash interstitial is the only ad kept beyond its screen; it holds that screen as context.
     */
    public static void clear() {
        InterstitialHolder.interstitial = null;
    }
}
