/*
 * Lists the font files named in the fontype string array, each as a row that previews the font on
 * its own text view. Tapping a row hands its index to the FontSelectListener through
 * FontClickListener. The adapter reuses the shared activities_dialog layout and shows only its
 * font section.
 */
package app.eldavio.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import renvaro.eldavio.greetingcardmakers.R;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    public String[] fonts;
    public final FontSelectListener listener;
    public android.content.Context context;

    public interface FontSelectListener {
        void onFontSelected(Integer position);
    }

    public FontAdapter(FontSelectListener listener, android.content.Context context) {
        this.listener = listener;
        this.context = context;
        // Each entry is used as a path inside the app's assets, so it must name a font file that
        // exists there.
        this.fonts = context.getResources().getStringArray(R.array.fontype);
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activities_dialog, parent, false);
        return new FontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
        android.graphics.Typeface typeface;
        // A new Typeface is created on every bind, including rebinds of recycled rows.
        typeface = android.graphics.Typeface.createFromAsset(context.getAssets(), fonts[position]);

        holder.fontText.setTypeface(typeface);
        holder.fontText.setOnClickListener(new FontClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout techLayout, fontLayout;
        public TextView fontText;

        public FontViewHolder(View itemView) {
            super(itemView);

            techLayout = itemView.findViewById(R.id.techresumelist);
            fontLayout = itemView.findViewById(R.id.fontlay);
            fontText = itemView.findViewById(R.id.font);
            itemView.findViewById(R.id.fview);
            // The inflated layout holds several sections, so only the font one is made visible and
            // the list one is hidden.
            fontLayout.setVisibility(View.VISIBLE);
            techLayout.setVisibility(View.GONE);
        }
    }


}
