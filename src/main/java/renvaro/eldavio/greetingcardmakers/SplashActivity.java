/*
 * Shows a full-screen splash while an interstitial ad loads, then moves on to Home. After three
 * seconds the ad is shown if it has loaded, and Home opens when it is closed. If it has not
 * loaded, Home opens right away and the splash finishes.
 */
package renvaro.eldavio.greetingcardmakers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.eldavio.ui.InterstitialHolder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must run before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_activity);
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        // The ad lives in a static field, so it outlives this activity.
        InterstitialHolder.interstitial = new InterstitialAd(this);
        InterstitialHolder.interstitial.setAdUnitId(getString(R.string.interstitial_full_screen1));
        InterstitialHolder.interstitial.loadAd(new AdRequest.Builder().build());
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.spin_kit);
        // The check runs once; an ad that finishes loading after the three seconds is not shown
        // here, since Home has already opened.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (InterstitialHolder.interstitial.isLoaded()) {
                    InterstitialHolder.interstitial.show();
                    return;
                }
                Activity activity = SplashActivity.this;
                activity.startActivity(new Intent(activity, Home.class));
                SplashActivity.this.finish();
            }
        }, 3000);
        // Home is started from the listener only when the ad is closed. The error callback
        // does nothing, so the timer above covers a failed load.
        InterstitialHolder.interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                Activity activity = SplashActivity.this;
                activity.startActivity(new Intent(activity, Home.class));
                SplashActivity.this.finish();
            }
        });
    }
}
