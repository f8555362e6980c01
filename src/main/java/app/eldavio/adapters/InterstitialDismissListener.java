/*
 * Completes the ad-gated template selection started by AdItemClickListener. When the interstitial
 * closes, it hides the wait dialog, reports the item at the adapter's selectedPosition and starts
 * loading the next ad. Every other ad callback is ignored.
 */
package app.eldavio.adapters;

import android.util.Log;

import com.facebook.ads.Ad;

public class InterstitialDismissListener implements com.facebook.ads.InterstitialAdListener {
    public final TemplateAdapter adapter;

    public InterstitialDismissListener(TemplateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        adapter.progressDialog.dismiss();
        Integer item = (Integer) adapter.items.get(adapter.selectedPosition);
        if (adapter.listener != null) {
            adapter.listener.onTemplateSelected(item, adapter.selectedPosition);
        }
        Log.e("position", adapter.items.get(adapter.selectedPosition) + " :::");
        // Reloading here lets the next even-row tap find a loaded ad again.
        adapter.interstitialAd.loadAd();
    }

    @Override public void onError(Ad ad, com.facebook.ads.AdError adError) {}
    @Override public void onAdLoaded(Ad ad) {}
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
    @Override public void onInterstitialDisplayed(Ad ad) {}
}
