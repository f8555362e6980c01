/*
 * Full-screen pager over saved image files, with share and delete actions and a native banner ad.
 * The pages come from the static imagePaths list and the start page from the static position
 * field, both read in onCreate, so they must be filled before this activity starts.
 * PreviewPagerAdapter builds one SavedImageFragment per path, and that fragment loads the file
 * with Glide. Deleting removes the file and its list entry and rebuilds the pages. The ad is
 * requested in onCreate, and bindNativeBannerAd fills its views once the load callback reports the
 * same ad instance.
 */
package renvaro.eldavio.greetingcardmakers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryPreview extends AppCompatActivity implements View.OnClickListener {
    /**
     * Read by PreviewPagerAdapter for its page count and paths; removeItem changes it in place, so
     * the count and the pages follow it.
     */
    public static List<String> imagePaths = new ArrayList<>();
    public ViewPager viewPager;
    public PreviewPagerAdapter adapter;

    /**
     * Start page index; it is read once in onCreate and is not updated as the user swipes.
     */
    public static int position;
    public ImageView shareButton;
    public ImageView deleteButton;


    public NativeBannerAd nativeBannerAd;
    public LinearLayout nativeBannerView;
    public NativeAdLayout nativeAdContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_preview);
        shareButton = findViewById(R.id.share);
        deleteButton = findViewById(R.id.delete);
        viewPager = findViewById(R.id.viewpager);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        adapter = new PreviewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setCurrentItem runs after setAdapter so the index is checked against the filled adapter,
        // and ViewPager clamps an index past the end to the last page.
        viewPager.setCurrentItem(position);




        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_native_banner2));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load is reported as a short toast with the SDK's error message, and no
                // retry is made.
                Toast.makeText(getApplicationContext(),new StringBuilder().append(adError.getErrorMessage()).toString(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a callback for any ad other than the one this activity holds, so a
                // different load cannot bind into this layout.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                bindNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        nativeBannerAd.setAdListener(nativeAdListener);
        nativeBannerAd.loadAd();
    }

    public final void bindNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Clears any earlier view registration before the new layout is registered; each call also
        // inflates and adds one more banner view to the container.
        nativeBannerAd.unregisterView();
        nativeAdContainer = findViewById(R.id.native_banner_ad_container);

        LayoutInflater inflater = LayoutInflater.from(GalleryPreview.this);
        // Add the Ad view into the ad container.
        nativeBannerView = (LinearLayout) inflater.inflate(R.layout.native_banner, nativeAdContainer, false);
        nativeAdContainer.addView(nativeBannerView);

        // ads choices container
        RelativeLayout adChoicesContainer = nativeBannerView.findViewById(R.id.ad_choices_container);
        // The container is cleared before the options view is inserted at index 0, so the options
        // view ends up as its only child.
        AdOptionsView adOptionsView = new AdOptionsView(GalleryPreview.this, nativeBannerAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // title
        TextView nativeAdTitle = nativeBannerView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = nativeBannerView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerView.findViewById(R.id.native_ad_call_to_action);
        // set the button text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Only the title and the button are registered as clickable; the icon is passed separately
        // as the ad's icon view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeBannerView,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.delete) {
            final Dialog deleteDialog = new Dialog(v.getContext());
            deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            deleteDialog.setCancelable(false);
            deleteDialog.setContentView(R.layout.delete_popup);

            FrameLayout lay = deleteDialog.findViewById(R.id.framelay);

            ImageView no = deleteDialog.findViewById(R.id.no);
            ImageView yes = deleteDialog.findViewById(R.id.yes);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                    Environment.getExternalStoragePublicDirectory("InvitationEldaVio/");
                    // The file at the current pager index is removed from storage; whether the
                    // delete succeeds or the file is already missing, its entry is still taken out
                    // of the list below.
                    File fdelete = new File(imagePaths.get(viewPager.getCurrentItem()));
                    if (fdelete.exists()) {
                        if (fdelete.delete()) {
                            Log.e("position", "position");
                        } else {
                            Log.e("position1", "position1");
                        }
                    }

                    // removeItem shrinks imagePaths and calls notifyDataSetChanged, and
                    // POSITION_NONE makes every page rebuild. Example: with three paths and page 1
                    // showing, path 1 goes and the old path 2 becomes page 1.
                    adapter.removeItem(viewPager.getCurrentItem());
                    // With no images left there is nothing to show, so the activity closes.
                    if (imagePaths.size() == 0) {
                        finish();
                    }


                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                }
            });
            // The dialog stays non-cancelable while it is set up and becomes cancelable right
            // after it is shown, so the back key then dismisses it without deleting anything.
            deleteDialog.show();
            deleteDialog.setCancelable(true);


        } else if (v.getId() == R.id.share) {
            Intent share = new Intent(Intent.ACTION_SEND);

            share.setType("image/jpg");
            File photoFile = new File(imagePaths.get(viewPager.getCurrentItem()));
            Log.e("photofile", photoFile + " ::::");


            // getUriForFile needs a FileProvider declared with the authority packageName +
            // ".fileProvider" and a path configuration that covers this file; otherwise it throws
            // and the chooser is never shown.
            Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", photoFile);
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(share, "Share image using"));


        }
    }

    /**
     * One pager page. The "num" argument holds an image file path set in
     * PreviewPagerAdapter.getItem, and fragment arguments survive recreation, so the page can
     * rebuild from it.
     */
    public static class SavedImageFragment extends Fragment {

        public String num;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            num = getArguments().getString("num");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.saved_frag, container, false);

            // Glide first shows a half-size thumbnail, crossfades to the full image, and caches
            // both the source and the resized result on disk.
            DrawableRequestBuilder glide_requestBuilder = Glide.with(this).load(num);
            glide_requestBuilder.thumbnail(0.5f);
            glide_requestBuilder.crossFade();
            glide_requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
            glide_requestBuilder.into(((ImageView) view.findViewById(R.id.img)));
            return view;
        }


    }

    public static class PreviewPagerAdapter extends FragmentStatePagerAdapter {
        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged discard and
            // recreate all pages, so a removed path never leaves its old image on screen.
            return POSITION_NONE;
        }

        public PreviewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each new fragment carries its path as an argument instead of reading imagePaths
            // later, so it keeps its image even if the list changes afterwards.
            SavedImageFragment fragment = new SavedImageFragment();
            Bundle arguments = new Bundle();
            arguments.putString("num", imagePaths.get(position));
            fragment.setArguments(arguments);
            return fragment;
        }

        public void removeItem(int pos) {
            imagePaths.remove(pos);
            notifyDataSetChanged();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the pages on return, so changes made to imagePaths while this screen was in the
        // background show up.
        adapter.notifyDataSetChanged();
    }
}
