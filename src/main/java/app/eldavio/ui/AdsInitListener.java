package app.eldavio.ui;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Reports the outcome of the Audience Network start; nothing waits on it.
 */
public class AdsInitListener implements AudienceNetworkAds.InitListener {
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.d("AdsInitListener", result.getMessage());
    }
}
