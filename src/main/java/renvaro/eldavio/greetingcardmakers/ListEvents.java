/*
 * Event-type picker that opens TemplateView with a "type" extra naming the chosen occasion:
 * Birthday, Wedding, Anniversary, BabyShower, Engagement or General. onCreate starts loading six
 * interstitials, two from Google Mobile Ads and four from Facebook, each paired with its own
 * non-cancelable Loading dialog. It also loads a Facebook native banner, which showNativeBanner
 * inflates into the layout. onClick follows one pattern per tile: with a loaded ad it shows the
 * dialog, shows the ad 5 seconds later and leaves the navigation to that ad's listener; otherwise
 * it starts TemplateView right away. The Google flows finish this screen after their ad closes,
 * while the Facebook and direct flows keep it open and reload the Facebook ad for the next tap.
 */
package renvaro.eldavio.greetingcardmakers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for all six tiles.
 */
public class ListEvents extends AppCompatActivity implements View.OnClickListener  {
    /**
     * One clickable tile per event; all share onClick, which tells them apart by view id.
     */
    public LinearLayout birthdayLayout, anniversaryLayout, weddingLayout, engagementLayout, babyShowerLayout, generalLayout;
    /**
     * Shared by every flow; each path overwrites it with a fresh TemplateView intent just before
     * starting it, so nothing carries over between taps.
     */
    public Intent eventIntent;
    /**
     * Facebook interstitials for the anniversary, baby shower, engagement and general tiles; all
     * four are released in onDestroy.
     */
    public InterstitialAd anniversaryAd, babyShowerAd, engagementAd, generalAd;
    /**
     * Google interstitials for the birthday and wedding tiles; their onAdClosed listeners open
     * TemplateView and then finish this screen.
     */
    public com.google.android.gms.ads.InterstitialAd birthdayInterstitial, weddingInterstitial;
    /**
     * One dialog per ad, shown only between a tap and the close, or error, of the matching ad.
     */
    public ProgressDialog birthdayDialog, weddingDialog, anniversaryDialog, babyShowerDialog, engagementDialog, generalDialog;
    // Native Ad Banner

    public NativeBannerAd nativeBannerAd;
    /**
     * Looked up in showNativeBanner; each call there appends another inflated banner view to it.
     */
    public NativeAdLayout nativeBannerContainer;
    public LinearLayout nativeBannerView;


    /**
     * Back starts Home explicitly and finishes this screen, after AdCleaner.clear() runs.
     */
    @Override
    public void onBackPressed() {
        AdCleaner.clear();
        startActivity(new Intent(ListEvents.this, Home.class));
        finish();
    }

    /** The ads hold this screen, so they are released with it. */
    @Override
    public void onDestroy() {
        // onCreate assigns the native banner and the four Facebook interstitials outside their try
        // blocks, so they are non-null here once onCreate has run.
        nativeBannerAd.destroy();
        anniversaryAd.destroy();
        babyShowerAd.destroy();
        engagementAd.destroy();
        generalAd.destroy();
        super.onDestroy();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_events);
        // Birthday flow: uses the ad unit from interstitial_full_screen3. The listener is attached
        // after loadAd because only onAdClosed matters, and that can only fire after a tap has
        // shown the ad.
        birthdayInterstitial = new com.google.android.gms.ads.InterstitialAd(ListEvents.this);
        birthdayInterstitial.setAdUnitId(getString(R.string.interstitial_full_screen3));
        birthdayDialog = new ProgressDialog(ListEvents.this);
        birthdayDialog.setTitle("Loading");
        birthdayDialog.setMessage("Wait while loading...");
        birthdayDialog.setCancelable(false);
        AdRequest adRequest = new AdRequest.Builder().build();
        birthdayInterstitial.loadAd(adRequest);
        // Closing the ad dismisses birthdayDialog, opens TemplateView with type Birthday and
        // finishes this screen.
        birthdayInterstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                birthdayDialog.dismiss();
                eventIntent = new Intent(getApplicationContext(), TemplateView.class);
                eventIntent.putExtra("type", "Birthday");
                startActivity(eventIntent);
                finish();
            }
        });
        // Wedding flow mirrors the birthday one, using interstitial_full_screen4 and type Wedding,
        // and also finishes this screen on close.
        weddingInterstitial = new com.google.android.gms.ads.InterstitialAd(ListEvents.this);
        weddingInterstitial.setAdUnitId(getString(R.string.interstitial_full_screen4));
        weddingDialog = new ProgressDialog(ListEvents.this);
        weddingDialog.setTitle("Loading");
        weddingDialog.setMessage("Wait while loading...");
        weddingDialog.setCancelable(false);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        weddingInterstitial.loadAd(adRequest2);
        weddingInterstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                weddingDialog.dismiss();
                eventIntent = new Intent(getApplicationContext(), TemplateView.class);
                eventIntent.putExtra("type", "Wedding");
                startActivity(eventIntent);
                finish();
            }
        });
        // Anniversary flow uses the Facebook ad from fb_inter3.
        anniversaryAd = new InterstitialAd(this, getString(R.string.fb_inter3));
        anniversaryDialog = new ProgressDialog(ListEvents.this);
        anniversaryDialog.setTitle("Loading");
        anniversaryDialog.setMessage("Wait while loading...");
        anniversaryDialog.setCancelable(false);
        // Exceptions during setup or loading are swallowed; the ad then never reports loaded, and
        // the anniversary tile opens TemplateView directly.
        try {
            anniversaryAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                // Unlike the Google flows, this listener does not call finish(), so the list stays
                // underneath TemplateView.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    anniversaryDialog.dismiss();
                    eventIntent = new Intent(getApplicationContext(), TemplateView.class);
                    eventIntent.putExtra("type", "Anniversary");
                    startActivity(eventIntent);
                    // Requests a fresh ad, so a later tap on this tile can find isAdLoaded() true
                    // again and repeat the delayed-ad flow.
                    anniversaryAd.loadAd();

                }

                // A failed load with no dialog showing is ignored; the tile then falls back to
                // direct navigation.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // An ad that fails while the Loading dialog waits for it ends the wait as a
                    // closed one does.
                    if (anniversaryDialog.isShowing()) {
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
            anniversaryAd.loadAd();
        } catch (Exception ignored) {
        }
        // Baby shower flow uses fb_inter4 and sends type BabyShower, written without a space, the
        // same string as in the onClick fallback.
        babyShowerAd = new InterstitialAd(this, getString(R.string.fb_inter4));
        babyShowerDialog = new ProgressDialog(ListEvents.this);
        babyShowerDialog.setTitle("Loading");
        babyShowerDialog.setMessage("Wait while loading...");
        babyShowerDialog.setCancelable(false);
        try {
            babyShowerAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    babyShowerDialog.dismiss();
                    eventIntent = new Intent(getApplicationContext(), TemplateView.class);
                    eventIntent.putExtra("type", "BabyShower");
                    startActivity(eventIntent);
                    // Reloads the same way as the anniversary flow, keeping this tile's ad
                    // available for the next visit to the list.
                    babyShowerAd.loadAd();

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // An ad that fails while the Loading dialog waits for it ends the wait as a
                    // closed one does.
                    if (babyShowerDialog.isShowing()) {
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
            babyShowerAd.loadAd();
        } catch (Exception ignored) {
        }
        // Engagement flow uses fb_inter5 and sends type Engagement. On dismissal it keeps this
        // screen open and reloads.
        engagementAd = new InterstitialAd(this, getString(R.string.fb_inter5));
        engagementDialog = new ProgressDialog(ListEvents.this);
        engagementDialog.setTitle("Loading");
        engagementDialog.setMessage("Wait while loading...");
        engagementDialog.setCancelable(false);
        try {
            engagementAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    engagementDialog.dismiss();
                    eventIntent = new Intent(getApplicationContext(), TemplateView.class);
                    eventIntent.putExtra("type", "Engagement");
                    startActivity(eventIntent);
                    // Without this reload, the next engagement tap would find no loaded ad and
                    // open TemplateView directly.
                    engagementAd.loadAd();

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // An ad that fails while the Loading dialog waits for it ends the wait as a
                    // closed one does.
                    if (engagementDialog.isShowing()) {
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
            engagementAd.loadAd();
        } catch (Exception ignored) {
        }
        // General flow uses fb_inter6 and sends type General. It follows the same keep-open and
        // reload pattern as the other Facebook flows.
        generalAd = new InterstitialAd(this, getString(R.string.fb_inter6));
        generalDialog = new ProgressDialog(ListEvents.this);
        generalDialog.setTitle("Loading");
        generalDialog.setMessage("Wait while loading...");
        generalDialog.setCancelable(false);
        try {
            generalAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    generalDialog.dismiss();
                    eventIntent = new Intent(getApplicationContext(), TemplateView.class);
                    eventIntent.putExtra("type", "General");
                    startActivity(eventIntent);
                    // Queues the next general ad while TemplateView is in front.
                    generalAd.loadAd();

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // An ad that fails while the Loading dialog waits for it ends the wait as a
                    // closed one does.
                    if (generalDialog.isShowing()) {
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
            generalAd.loadAd();
        } catch (Exception ignored) {
        }

        // The tiles are found and bound only after every ad and dialog exists, so a tap cannot
        // reach onClick before the objects it uses have been created.
        birthdayLayout = findViewById(R.id.birthday);
        anniversaryLayout = findViewById(R.id.anniversary);
        weddingLayout = findViewById(R.id.wedding);
        engagementLayout = findViewById(R.id.engagement);
        babyShowerLayout = findViewById(R.id.babyshower);
        generalLayout = findViewById(R.id.general);

        birthdayLayout.setOnClickListener(this);
        anniversaryLayout.setOnClickListener(this);
        weddingLayout.setOnClickListener(this);
        engagementLayout.setOnClickListener(this);

        babyShowerLayout.setOnClickListener(this);
        generalLayout.setOnClickListener(this);
        // Native ad Banner

        getSharedPreferences("mypref", MODE_PRIVATE);
        // Native banner using the fb_native_banner placement; its listener draws the banner
        // through showNativeBanner once it loads.
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_native_banner));

        // Set a listener to get notified on changes or when the native ad is clicked
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            // Draws only when the loaded ad is the current nativeBannerAd field, so a callback for
            // any other ad object is ignored.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                showNativeBanner(nativeBannerAd);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Shows the SDK's error text as a toast; concatenating with "" turns a null
                // message into the text "null" instead of failing.
                Toast.makeText(getApplicationContext(), "" + adError.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();

    }

    /**
     * Draws a loaded banner. It unregisters any earlier view, inflates native_banner into
     * native_banner_ad_container and puts the AdChoices view in its holder. It then fills in the
     * title, social context, sponsored label and call-to-action, and registers the view so the
     * icon, title and button handle ad clicks. Called here only from the listener's onAdLoaded.
     */
    public final void showNativeBanner(NativeBannerAd nativeBannerAd) {

        // Drops any earlier registration, so the registerViewForInteraction call at the end does
        // not leave the ad tied to an older view.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeBannerContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(ListEvents.this);
        // Inflate the Ad view.
        nativeBannerView = (LinearLayout) inflater.inflate(R.layout.native_banner, nativeBannerContainer, false);
        // Inflated with attachToRoot false so the container's layout params apply, then added
        // explicitly; a second call would add a second banner.
        nativeBannerContainer.addView(nativeBannerView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeBannerView.findViewById(R.id.ad_choices_container);
        // The options view is tied both to this ad and to the NativeAdLayout container that holds
        // it.
        AdOptionsView adOptionsView = new AdOptionsView(ListEvents.this, nativeBannerAd, nativeBannerContainer);
        // Cleared first so the options view ends up as the holder's only child, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeBannerView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeBannerView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // Uses INVISIBLE rather than GONE, so a banner with no call-to-action keeps the button's
        // space and the row does not shift.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button are passed as clickable views; the icon goes to
        // registerViewForInteraction as its own argument.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Ad view and clickable views
        nativeBannerAd.registerViewForInteraction(
                nativeBannerView,
                nativeAdIconView,
                clickableViews);

    }

    /**
     * Dispatches each tile by view id. Each case ends either in the dialog, delay and ad path or
     * in an immediate TemplateView start that sends the same type string the ad listener would.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.anniversary: {
                // Facebook tiles check both for null and for isAdLoaded(); a pending or failed
                // load opens TemplateView at once and leaves this screen open.
                if (anniversaryAd != null && anniversaryAd.isAdLoaded()) {
                    anniversaryDialog.show();
                    // The delayed show runs on the main thread after 5000 ms; during that time the
                    // non-cancelable dialog keeps further taps from reaching the tiles.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            anniversaryAd.show();
                        }
                    }, 5000);
                } else {
                    eventIntent = new Intent(this, TemplateView.class);
                    eventIntent.putExtra("type", "Anniversary");
                    startActivity(eventIntent);
                }
                break;
            }
            case R.id.babyshower: {
                // Same pattern for the baby shower tile; the dismissal listener from onCreate
                // takes over after the ad is shown.
                if (babyShowerAd != null && babyShowerAd.isAdLoaded()) {
                    babyShowerDialog.show();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            babyShowerAd.show();
                        }
                    }, 5000);
                } else {
                    eventIntent = new Intent(this, TemplateView.class);
                    eventIntent.putExtra("type", "BabyShower");
                    startActivity(eventIntent);
                }
                break;
            }
            case R.id.birthday: {
                // When birthdayInterstitial.isLoaded() returns false, the tap opens TemplateView directly
                // without a dialog.
                if (birthdayInterstitial.isLoaded()) {
                    // After this, closing the ad runs the birthday AdListener from onCreate, which
                    // opens TemplateView and finishes this screen.
                    birthdayDialog.show();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            birthdayInterstitial.show();
                        }
                    }, 5000);
                } else {
                    eventIntent = new Intent(this, TemplateView.class);
                    eventIntent.putExtra("type", "Birthday");
                    startActivity(eventIntent);
                }
                break;
            }
            case R.id.engagement: {
                // Engagement tile: shows a loaded ad after the 5-second wait, and otherwise opens
                // TemplateView with type Engagement.
                if (engagementAd != null && engagementAd.isAdLoaded()) {
                    engagementDialog.show();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            engagementAd.show();
                        }
                    }, 5000);
                } else {
                    eventIntent = new Intent(this, TemplateView.class);
                    eventIntent.putExtra("type", "Engagement");
                    startActivity(eventIntent);
                }
                break;
            }
            case R.id.general: {
                // General tile: the same fallback, with type General.
                if (generalAd != null && generalAd.isAdLoaded()) {
                    generalDialog.show();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            generalAd.show();
                        }
                    }, 5000);
                } else {
                    eventIntent = new Intent(this, TemplateView.class);
                    eventIntent.putExtra("type", "General");
                    startActivity(eventIntent);
                }
                break;
            }
            // Last case, so control simply leaves the switch with no break. With a loaded ad, the
            // wedding listener later opens TemplateView and finishes this screen.
            case R.id.wedding: {
                if (weddingInterstitial.isLoaded()) {
                    weddingDialog.show();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            weddingInterstitial.show();
                        }
                    }, 5000);
                } else {
                    eventIntent = new Intent(this, TemplateView.class);
                    eventIntent.putExtra("type", "Wedding");
                    startActivity(eventIntent);
                }
            }
        }
    }
}
