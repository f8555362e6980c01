/*
 * Opens GalleryPreview for the tapped image, handing it the gallery's path list and the chosen
 * index through static fields that are set just before the activity starts.
 */
package app.eldavio.adapters;

import android.content.Intent;
import android.view.View;

import renvaro.eldavio.greetingcardmakers.GalleryPreview;

public class GalleryItemClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final int position;

    public GalleryItemClickListener(GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GalleryPreview.imagePaths = adapter.paths;
        GalleryPreview.position = position;
        Intent i = new Intent(adapter.context, GalleryPreview.class);
        // Needed so that startActivity works when the adapter's context is not an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(i);
    }
}
