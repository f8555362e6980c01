/*
 * Forwards the tapped row's index to the adapter's FontSelectListener, so the receiver must look
 * up the font by that index itself.
 */
package app.eldavio.adapters;

import android.view.View;

public class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final int position;

    public FontClickListener(FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onFontSelected(position);
    }
}
