/*
 * Shows stickers from a raw list, inflating the stickersss layout for each and loading each entry
 * with Glide. Taps go to StickerClickListener, which casts the entry to Integer and reports it
 * with its index through StickerSelectListener.
 */
package app.eldavio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import renvaro.eldavio.greetingcardmakers.R;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    /**
     * Untyped list; every entry must be an Integer resource id, because the click path casts it.
     */
    public ArrayList items;
    public Context context;
    /**
     * May be null; the click listener checks for that before calling it.
     */
    public StickerSelectListener listener;

    public interface StickerSelectListener {
        void onStickerSelected(int stickerRes, int position);
    }

    public StickerAdapter(Context context, ArrayList items, StickerSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stickersss, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        DrawableRequestBuilder builder = Glide.with(context).load(items.get(position));
        // A half-size thumbnail is shown first and then cross-faded into the full image, with both
        // cached on disk.
        builder.thumbnail(0.5f);
        builder.crossFade();
        builder.diskCacheStrategy(DiskCacheStrategy.ALL);
        builder.into(holder.imageView);
        // Set on each bind, so a recycled view reports its new position.
        holder.imageView.setOnClickListener(new StickerClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public StickerViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.images);
        }
    }
}
