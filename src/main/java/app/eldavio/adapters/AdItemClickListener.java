/*
 * Click handler for one template row: it records the tapped index in the adapter, then reports the
 * template resource straight to the adapter's listener, or, on an even row with a loaded
 * interstitial, shows a progress dialog and then the ad, leaving delivery to
 * InterstitialDismissListener, which reads the same selectedPosition.
 */
package app.eldavio.adapters;

import android.os.Handler;
import android.util.Log;
import android.view.View;

public class AdItemClickListener implements View.OnClickListener {

    public final TemplateAdapter adapter;
    public final int position;

    public AdItemClickListener(TemplateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Integer item;
        // Written before branching because the ad path reads this index back when the interstitial
        // closes.
        adapter.selectedPosition = position;
        // Odd indexes never show an ad: index 3 is delivered at once, while 0 or 4 go on to the ad
        // check.
        if (position % 2 != 0) {
            item = (Integer) adapter.items.get(position);

            if (adapter.listener != null) {
                adapter.listener.onTemplateSelected(item, position);
            }
            Log.e("position", adapter.items.get(position) + " :::");
        } else {
            Log.e("poss", "" + position);
            // Even positions show a loaded interstitial first; the selection is delivered when it is dismissed
            if (adapter.interstitialAd != null && adapter.interstitialAd.isAdLoaded()) {
                adapter.progressDialog.show();
                // The ad appears 5000 ms after the progress dialog, posted to the looper of the
                // thread handling the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.interstitialAd.show();
                    }
                }, 5000);
                return;
            }

            item = (Integer) adapter.items.get(position);

            if (adapter.listener != null) {
                adapter.listener.onTemplateSelected(item, position);
            }
            Log.e("position", adapter.items.get(position) + " :::");
        }
    }
}
