/*
 * Lists card templates given as resource ids, loading each with Glide, and puts some selections
 * behind a Facebook interstitial ad. AdItemClickListener writes selectedPosition and either
 * reports the item or shows the ad under progressDialog. InterstitialDismissListener later reads
 * selectedPosition and reports that item. The ad and dialog fields stay null until the first view
 * holder is created.
 */
package app.eldavio.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;

import renvaro.eldavio.greetingcardmakers.R;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder> {

    public InterstitialAd interstitialAd;
    /**
     * Untyped list; entries must be Integer, since both the click path and the dismiss path cast
     * them.
     */
    public ArrayList items;
    public Context context;
    public TemplateSelectListener listener;
    /**
     * Shared between the click and dismiss listeners to carry the tapped index across the ad.
     */
    public int selectedPosition;
    public ProgressDialog progressDialog;

    public interface TemplateSelectListener {
        void onTemplateSelected(int item, int position);
    }

    public TemplateAdapter(Context context, ArrayList items, TemplateSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A fresh ad and dialog are built for every holder created, and each replaces the previous
        // one in these fields.
        interstitialAd = new InterstitialAd(context, context.getString(R.string.fb_inter1));
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Wait while loading...");
        progressDialog.setCancelable(false);
        try {
            interstitialAd.setAdListener(new InterstitialDismissListener(this));
            interstitialAd.loadAd();
        } catch (Exception ignored) {
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.temp_layout, parent, false);
        return new TemplateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TemplateViewHolder holder, int position) {
        DrawableRequestBuilder builder = Glide.with(context).load(items.get(position));
        builder.thumbnail(0.5f);
        builder.crossFade();
        builder.diskCacheStrategy(DiskCacheStrategy.ALL);
        // Images are decoded at 500 by 800 pixels whatever the view's size.
        builder.override(500, 800);
        builder.d();
        builder.into(holder.imageView);
        Log.e("birthimageposition", items.get(position) + " ::::");
        holder.imageView.setOnClickListener(new AdItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.images);
        }
    }
}
