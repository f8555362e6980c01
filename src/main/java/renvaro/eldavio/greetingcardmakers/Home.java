/*
 * Home screen with two buttons: one leads to the event list (ListEvents) and the other to the
 * saved-card gallery (MyGallery). Each route shows a full-screen ad first when one is ready.
 * onCreate finds the views and asks for storage permissions. It then starts loading a Google
 * interstitial for the start button, a Facebook interstitial for the my-card button and a row of
 * Facebook native ads. onClick either opens a non-cancelable Loading dialog, waits 5 seconds and
 * shows the ad, or navigates at once. When an ad is shown, its listener does the navigation after
 * it closes, and every route to the next screen ends by finishing Home.
 */
package renvaro.eldavio.greetingcardmakers;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import app.ui.PermissionErrorListener;
import app.ui.PermissionsListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.karumi.dexter.Dexter;

/**
 * Serves as the click listener for both buttons and as the native-ads-manager callback, so
 * onCreate passes this instance to both.
 */
public class Home extends AppCompatActivity implements View.OnClickListener, NativeAdsManager.Listener {
    /**
     * Both buttons share onClick, which tells them apart by view id.
     */
    public Button startButton, myCardButton;
    /**
     * Facebook interstitial that gates the my-card route; created in onCreate and released in
     * onDestroy.
     */
    public InterstitialAd interstitialAd;
    /**
     * Supplies the native ads that onAdsLoaded places in a horizontal scroll view.
     */
    public NativeAdsManager nativeAdsManager;
    public LinearLayout scrollContainer;
    /**
     * Null until the first onAdsLoaded; replaced on each later call.
     */
    public NativeAdScrollView adScrollView;
    /**
     * Google interstitial that gates the start route.
     */
    public com.google.android.gms.ads.InterstitialAd startInterstitial;
    /**
     * Shown from a my-card tap until the Facebook ad is dismissed or fails; non-cancelable, so the
     * user cannot back out of the wait.
     */
    public ProgressDialog myCardDialog;
    /**
     * Shown from a start tap until the Google ad closes.
     */
    public ProgressDialog startDialog;
    public ImageView avatarView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        startButton = findViewById(R.id.start);
        myCardButton = findViewById(R.id.mycard);
        avatarView = findViewById(R.id.Bd_PP);
        // Asks for one native ad and registers this activity for onAdsLoaded and onAdError.
        nativeAdsManager = new NativeAdsManager(Home.this, "YOUR_FB_NATIVE_ADS_PLACEMENT_ID", 1);
        nativeAdsManager.setListener(this);
        //load ads into Native Ad Manager
        nativeAdsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
        nativeAdsManager.loadAds();
        //init view group that holds all native ads
        scrollContainer = findViewById(R.id.hscroll_container);
        startButton.setOnClickListener(this);
        myCardButton.setOnClickListener(this);

        // Dexter requests read and write access to external storage, where MyGallery looks for
        // saved cards; onSameThread delivers the listener callbacks on the thread that called
        // check, here the main thread.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionsListener(this))
                .withErrorListener(new PermissionErrorListener(this))
                .onSameThread()
                .check();
        // Loading starts here, well before any tap, so isLoaded() can already be true when the
        // start button is pressed.
        startInterstitial = new com.google.android.gms.ads.InterstitialAd(Home.this);
        startInterstitial.setAdUnitId(getString(R.string.interstitial_full_screen2));
        startDialog = new ProgressDialog(Home.this);
        startDialog.setTitle("Loading");
        startDialog.setMessage("Wait while loading...");
        startDialog.setCancelable(false);
        AdRequest adRequest = new AdRequest.Builder().build();
        startInterstitial.loadAd(adRequest);
        // Once the ad is shown, closing it is the only way this route reaches ListEvents: the
        // listener dismisses the dialog opened in onClick and finishes Home.
        startInterstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                startDialog.dismiss();
                startActivity(new Intent(getApplicationContext(), ListEvents.class));
                finish();
            }
        });
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_inter));
        myCardDialog = new ProgressDialog(Home.this);
        myCardDialog.setTitle("Loading");
        myCardDialog.setMessage("Wait while loading...");
        myCardDialog.setCancelable(false);
        // An exception while setting up or loading the Facebook ad is swallowed; the ad then never
        // reports loaded, so a my-card tap goes straight to MyGallery.
        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // myCardDialog stays up from the tap until the ad is closed or fails.
                    myCardDialog.dismiss();
                    Intent intent = new Intent(Home.this, MyGallery.class);
                    startActivity(intent);
                    finish();
                    interstitialAd.loadAd();
                    // Interstitial dismissed callback
                }

                // A failure while no dialog is showing, such as a failed load at startup, is
                // ignored; the next tap then finds isAdLoaded() false and opens MyGallery
                // directly.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // An ad that fails while the Loading dialog waits for it ends the wait as a
                    // closed one does.
                    if (myCardDialog.isShowing()) {
                        onInterstitialDismissed(ad);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
            interstitialAd.loadAd();
        } catch (Exception ignored) {
        }

        // Each avatar tap builds a new popup from main_menu; the item handler returns true for
        // share, privacy and more, and false for any other id.
        avatarView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                //creating a popup menu
                PopupMenu popup = new PopupMenu(Home.this, avatarView);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.main_menu, popup.getMenu());
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.share:
                                try {
                                    // Sends a plain-text message made of the app name, a fixed
                                    // blurb and a store link built from this package name; if no
                                    // app accepts it, startActivity throws and a toast is shown
                                    // instead.
                                    Intent i = new Intent(Intent.ACTION_SEND);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.setType("text/plain");
                                    i.putExtra(
                                            Intent.EXTRA_TEXT,
                                            getResources().getString(R.string.app_name)
                                                    + ":-\n"
                                                    + "Create wonderful invitation card for your occasions with this awesome app. Please download via below link. "
                                                    + "\n"
                                                    + "https://play.google.com/store/apps/details?id="
                                                    + getPackageName());
                                    startActivity(i);
                                } catch (Exception e) {
                                    Toast.makeText(
                                            getApplicationContext(),
                                            "Error , Please try Again",
                                            Toast.LENGTH_SHORT)
                                            .show();
                                }
                                return true;
                            case R.id.privacy:
                                // Opens the privacy screen on top of Home without finishing it, so
                                // back returns here.
                                startActivity(new Intent(Home.this, Privacy.class));
                                return true;
                            case R.id.more:
                                try {
                                    // Opens the developer page in the store or a browser; if no
                                    // activity can handle it, the failure is only logged.
                                    Intent goMarket = new Intent(Intent.ACTION_VIEW);
                                    goMarket.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                                    startActivity(goMarket);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return true;
                                default:
                                    return false;
                        }
                    }

                });

                popup.show();
            }
        });

    }

    /**
     * Called by nativeAdsManager when its ads arrive. The previous scroll view is removed first,
     * so a repeat load replaces the row instead of adding a second one beside it.
     */
    public void onAdsLoaded() {

        //remove old native ad scroll bar view if already exists
        if (adScrollView != null) {
            scrollContainer.removeView(adScrollView);
        }

        //Init native ad scroll bar view
        adScrollView = new NativeAdScrollView(this, nativeAdsManager, 300);

        //Add to layout
        scrollContainer.addView(adScrollView);

    }

    /** The interstitial holds this screen, so it is released with it. */
    @Override
    public void onDestroy() {
        // onCreate assigns interstitialAd before its try block, so it is non-null here once
        // onCreate has run.
        interstitialAd.destroy();
        super.onDestroy();
    }

    public void onBackPressed() {
        finish();
    }

    /**
     * Native ad failures are ignored; the container keeps the scroll view it already has, or stays
     * empty.
     */
    @Override
    public void onAdError(AdError adError) {
    }

    @Override
    public void onClick(View view) {
        // Only the two buttons are registered here; any other id falls through with no effect.
        int id = view.getId();
        if (id == R.id.mycard) {
            // With a loaded ad, the dialog covers the screen for 5000 ms, then the ad is shown;
            // its dismissal, or an error while the dialog is up, moves on to MyGallery. Without a
            // loaded ad, the tap opens MyGallery at once and finishes Home.
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                myCardDialog.show();
                // A Handler created with no arguments uses the current thread's looper, here the
                // main thread, so the delayed show runs on the UI thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        interstitialAd.show();
                    }
                }, 5000);
            } else {
                Intent intent = new Intent(Home.this, MyGallery.class);
                startActivity(intent);
                finish();
            }
        } else if (id == R.id.start) {
            // Same 5 s delay pattern. When startInterstitial.isLoaded() returns false, ListEvents opens
            // directly without a dialog.
            if (startInterstitial.isLoaded()) {
                // The AdListener set in onCreate dismisses this dialog and finishes Home when the
                // ad closes.
                startDialog.show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        startInterstitial.show();
                    }
                }, 5000);
            } else {
                Intent intent = new Intent(Home.this, ListEvents.class);
                startActivity(intent);
                finish();
            }
        }
    }
}
