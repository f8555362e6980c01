/*
 * Shows one saved image, whose path arrives as the "image" intent extra, and lets the user share
 * it, delete it after a confirmation popup, or go home. onCreate loads a banner and an
 * interstitial ad and routes the three buttons to onClick. Going home with an interstitial ready
 * shows a blocking progress dialog and then shows the ad five seconds later. Home opens only when
 * that ad is dismissed, or when it reports an error while the dialog is up; either way the dialog
 * is dismissed first. Both ads are destroyed in onDestroy.
 */
package renvaro.eldavio.greetingcardmakers;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.util.ArrayList;

public class Preview extends AppCompatActivity implements View.OnClickListener {
    public AdView adView;
    public ImageView deleteButton;
    /**
     * Shown only on the ad route home; the ad listener checks whether it is showing to decide if
     * an error should end the wait.
     */
    public ProgressDialog progressDialog;
    public InterstitialAd interstitialAd;
    public ImageView homeButton;
    public ImageView imageView;
    public String imagePath;
    public ImageView shareButton;

    static {
        new ArrayList<>();
    }

    /**
     * Callbacks for interstitialAd. It is registered in onCreate after progressDialog exists,
     * since these callbacks use the dialog.
     */
    class InterstitialListener implements InterstitialAdListener {
        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onAdLoaded(Ad ad) {
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // An ad that fails while the progress dialog waits for it ends the wait as a closed
            // one does.
            if (Preview.this.progressDialog.isShowing()) {
                // When the dialog is not up, an error is ignored. The home button then finds no
                // loaded ad and opens Home directly.
                onInterstitialDismissed(ad);
            }
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            Preview.this.progressDialog.dismiss();
            Intent intent = new Intent(Preview.this.getApplicationContext(), Home.class);
            // FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Preview.this.startActivity(intent);
            // Requests the next ad once this one has been closed.
            Preview.this.interstitialAd.loadAd();
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }

    /**
     * Posted by the home button with a five second delay while the progress dialog is shown.
     */
    class ShowInterstitialRunnable implements Runnable {
        ShowInterstitialRunnable() {
        }

        @Override
        public void run() {
            Preview.this.interstitialAd.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        AdCleaner.clear();
        startActivity(new Intent(this, Home.class));
        finish();
    }

    /** The ads hold this screen, so they are released with it. */
    @Override
    public void onDestroy() {
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.preview);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.adViewContainer);
        adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_320_50);
        relativeLayout.addView(adView);
        adView.loadAd();
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_inter2));
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Wait while loading...");
        progressDialog.setCancelable(false);
        try {
            interstitialAd.setAdListener(new InterstitialListener());
            interstitialAd.loadAd();
        } catch (Exception unused) {
        }
        this.imageView = (ImageView) findViewById(R.id.img);
        this.shareButton = (ImageView) findViewById(R.id.share);
        this.deleteButton = (ImageView) findViewById(R.id.delete);
        this.homeButton = (ImageView) findViewById(R.id.home);
        this.shareButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.homeButton.setOnClickListener(this);
        // The screen needs an extras bundle holding "image". getExtras() returns null when the
        // intent carries none, and this line would then throw.
        this.imagePath = getIntent().getExtras().getString("image");
        Log.e("newimage", this.imagePath + " :::");
        // Glide shows a half-size thumbnail first, fades into the full image, and caches both the
        // source and the resized result on disk.
        DrawableRequestBuilder request = Glide.with(this).load(this.imagePath);
        request.thumbnail(0.5f);
        request.crossFade();
        request.diskCacheStrategy(DiskCacheStrategy.ALL);
        request.into(this.imageView);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A policy built with no detections replaces the current VM policy, so none of its checks
        // run while the share action below sends a file Uri.
        StrictMode.setVmPolicy(builder.build());
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        Intent launchIntent;
        // Only the home branch reaches the code after the switch; the other branches start their
        // own activity or return.
        int flags = 0;
        switch (view.getId()) {
            case R.id.delete:
                final Dialog dialog = new Dialog(view.getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.delete_popup);
                FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.framelay);
                ImageView noButton = (ImageView) dialog.findViewById(R.id.no);
                ((ImageView) dialog.findViewById(R.id.yes)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Environment.getExternalStoragePublicDirectory("InvitationEldaVio/");
                        Log.e("path", Preview.this.imagePath + "::::");
                        // The file is removed at the path the screen was opened with, and
                        // onBackPressed then leaves for Home.
                        new File(Preview.this.imagePath).delete();
                        Preview.this.onBackPressed();
                    }
                });
                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                dialog.setCancelable(true);
                return;
            case R.id.home:
                // With no loaded ad, Home is opened at once with CLEAR_TOP; otherwise the ad flow
                // opens Home after the ad ends.
                if (this.interstitialAd == null || !this.interstitialAd.isAdLoaded()) {
                    intent = new Intent(this, Home.class);
                    // FLAG_ACTIVITY_CLEAR_TOP
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
                } else {
                    this.progressDialog.show();
                    new Handler().postDelayed(new ShowInterstitialRunnable(), 5000);
                    return;
                }
                break;
            case R.id.share:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpg");
                File file = new File(this.imagePath);
                Log.e("photofile", file + " ::::");
                // The stream is a plain file Uri built from imagePath and offered through a
                // chooser.
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                launchIntent = Intent.createChooser(intent, "Share image using");
                startActivity(launchIntent);
                return;
            default:
                return;
        }
        intent.addFlags(flags);
        launchIntent = intent;
        startActivity(launchIntent);
    }
}
