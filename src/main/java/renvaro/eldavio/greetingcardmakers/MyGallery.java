/*
 * Lists the saved card files and hands their absolute paths to GalleryAdapter, which draws them in
 * a RecyclerView; the screen also has an empty-state label and a banner ad. onCreate fills
 * imagePaths from the folder and sets the label. onResume sets the label again from imagePaths and
 * refreshes the adapter.
 */
package renvaro.eldavio.greetingcardmakers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.eldavio.adapters.GalleryAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows every file in the InvitationEldaVio folder of shared external storage in a two-column
 * grid. The list is read only once, in onCreate.
 */
public class MyGallery extends AppCompatActivity {
    /**
     * The same list object is given to GalleryAdapter in onCreate and is not changed afterwards.
     */
    public List<String> imagePaths = new ArrayList<>();
    public com.google.android.gms.ads.AdView adView;
    /**
     * Static, so it refers to the label of the most recently created MyGallery.
     */
    public static TextView emptyView;
    public GalleryAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void onBackPressed() {
        // Back starts a fresh Home and finishes this screen, after AdCleaner.clear() runs.
        AdCleaner.clear();
        Intent intent = new Intent(this, Home.class);
        startActivity(intent);
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_gallery);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        emptyView = (TextView) this.findViewById(R.id.nocard);
        Log.e("imagelist1", this.imagePaths + " :::");

        String targetPath = "InvitationEldaVio/";
        // listFiles returns null when the folder is missing or cannot be read, which the toast
        // reports; otherwise every entry's absolute path is added.
        File targetDirector = new File(Environment.getExternalStoragePublicDirectory(targetPath).getAbsolutePath());
        File[] files = targetDirector.listFiles();
        if (files == null) {
            Toast.makeText(this.getApplicationContext(), "No File", Toast.LENGTH_SHORT).show();
        } else {
            for (File f : files) {
                this.imagePaths.add(f.getAbsolutePath());
            }

        }
        try {
            // When files is null, reading its length throws and the catch hides the label;
            // onResume then shows it again because imagePaths is still empty.
            if (files.length != 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                Log.e("imagelist", this.imagePaths + " :::");
                emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            emptyView.setVisibility(View.GONE);
        }

        // Sets a two-column grid for the paths.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.getApplicationContext(), 2));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.adapter = new GalleryAdapter(this.imagePaths, this.getApplicationContext());
        this.recyclerView.setAdapter(this.adapter);
        adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Runs after onCreate and again on each return to this screen; the label is visible exactly
     * when imagePaths is empty.
     */
    public void onResume() {
        super.onResume();
        TextView label;
        if (this.imagePaths.size() == 0) {
            label = emptyView;
            label.setVisibility(View.VISIBLE);
        } else {
            label = emptyView;
            label.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }
}
