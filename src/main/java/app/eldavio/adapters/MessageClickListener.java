/*
 * Passes the item now at the bound index, read from the adapter's list at tap time, to its
 * MessageSelectListener.
 */
package app.eldavio.adapters;

import android.view.View;

public class MessageClickListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final int position;

    public MessageClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onMessageSelected(adapter.items.get(position));
    }
}
