/*
 * Shows saved images from a list of file paths, newest first, loading each through Glide into the
 * image view of the shared activities_dialog layout. A tap opens the full preview via
 * GalleryItemClickListener, and a long press offers deletion via GalleryLongClickListener. Both
 * receive this adapter and share its paths list, which the delete path edits in place.
 */
package app.eldavio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import renvaro.eldavio.greetingcardmakers.R;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    public Context context;
    public List<String> paths = new ArrayList<>();

    public GalleryAdapter(List<String> data, android.content.Context context) {
        this.paths = data;
        this.context = context;
        // Reverses the caller's own list, because paths holds the same reference; for example [a,
        // b, c] becomes [c, b, a] for both.
        Collections.reverse(this.paths);
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activities_dialog, parent, false);
        return new GalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        DrawableRequestBuilder builder = Glide.with(context).load(paths.get(position));
        // A copy at half the target size is shown while the full image loads, and both the source
        // and the resized result are cached on disk.
        builder.thumbnail(0.5f);
        builder.crossFade();
        builder.diskCacheStrategy(DiskCacheStrategy.ALL);
        builder.into(holder.imageView);
        holder.imageView.setOnClickListener(new GalleryItemClickListener(this, position));
        holder.imageView.setOnLongClickListener(new GalleryLongClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public RelativeLayout techLayout, imageLayout;

        public GalleryViewHolder(View itemView) {
            super(itemView);

            techLayout = itemView.findViewById(R.id.techresumelist);
            imageLayout = itemView.findViewById(R.id.imglistlay);
            imageView = itemView.findViewById(R.id.imglist);

            imageLayout.setVisibility(View.VISIBLE);
            techLayout.setVisibility(View.GONE);
        }
    }
}
