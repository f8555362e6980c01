/*
 * Shows images given as resource ids, loading each through Glide into the shared activities_dialog
 * layout. Taps go to TemplateClickListener, which casts the stored listener to
 * BirthTemplateCardss.ImageClickHandler and reports the id and index. ImageSelectListener itself
 * declares no methods and serves only as the type of that field.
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

import java.util.Collections;
import java.util.List;

import renvaro.eldavio.greetingcardmakers.R;

public class ResourceImageAdapter extends RecyclerView.Adapter<ResourceImageAdapter.ImageViewHolder> {

    public Context context;
    public ImageSelectListener listener;
    /**
     * The empty default is always replaced by the constructor argument.
     */
    public List<Integer> resourceIds = Collections.emptyList();

    public interface ImageSelectListener {

    }

    /**
     * listener must be a BirthTemplateCardss.ImageClickHandler, or taps fail with a
     * ClassCastException.
     */
    public ResourceImageAdapter(List<Integer> resourceIds, Context context, ImageSelectListener listener) {
        this.resourceIds = resourceIds;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activities_dialog, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        DrawableRequestBuilder builder = Glide.with(context).load(resourceIds.get(position));
        // Shows a half-size thumbnail first, cross-fades into the full image and caches both on
        // disk.
        builder.thumbnail(0.5f);
        builder.crossFade();
        builder.diskCacheStrategy(DiskCacheStrategy.ALL);
        builder.into(holder.imageView);
        holder.imageView.setOnClickListener(new TemplateClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return resourceIds.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);

            RelativeLayout techLayout = (RelativeLayout) itemView.findViewById(R.id.techresumelist);
            imageView = (ImageView) itemView.findViewById(R.id.img);
        }
    }
}
