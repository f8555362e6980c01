/*
 * Reports the tapped sticker's resource id and index to the adapter's listener, if one is set,
 * then logs the entry.
 */
package app.eldavio.adapters;

import android.util.Log;
import android.view.View;

public class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final int position;

    public StickerClickListener(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Throws ClassCastException when the entry is not an Integer.
        Integer selectedItem = (Integer) adapter.items.get(position);
        if (adapter.listener != null) {
            adapter.listener.onStickerSelected(selectedItem, position);
        }
        Log.e("position", adapter.items.get(position) + " :::");
    }
}
