package app.eldavio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import renvaro.eldavio.greetingcardmakers.R;

/**
 * Raw list of sticker items, used as drawable ids by the click listener and passed straight to the
 * image loader.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    public ArrayList items;
    public Context context;
    public StickerSelectListener listener;

    public interface StickerSelectListener {
        void onStickerSelected(int item, int position);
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
        // Each item is handed to the image loader as is, with no cast.
        c.b.a.d_2 builder = c.b.a.h.b(context).a(items.get(position));
        builder.a(0.5f);
        builder.e();
        builder.a_9(c.b.a.p.i.b_2.ALL);
        builder.a(holder.imageView);
        // A new listener per bind keeps the captured position matching the row shown.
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
