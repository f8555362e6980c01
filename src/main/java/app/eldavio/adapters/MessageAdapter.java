/*
 * Lists MessageItem texts in the shared activities_dialog layout, showing only its message
 * section. Each row's text view gets a MessageClickListener bound to its index, which hands the
 * whole item back through MessageSelectListener.
 */
package app.eldavio.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import renvaro.eldavio.greetingcardmakers.R;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    /**
     * The list is stored, not copied, and the click listener reads it at tap time.
     */
    public List<MessageItem> items;
    public final MessageSelectListener listener;

    // Interface for message selection
    public interface MessageSelectListener {
        void onMessageSelected(MessageItem message);
    }

    public MessageAdapter(List<MessageItem> items, MessageSelectListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activities_dialog, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // A null entry would throw here, since its text is read directly.
        MessageItem item = items.get(position);
        holder.messageText.setText(item.text);
        // A new listener is made on each bind, so a recycled row always carries its current
        // position.
        holder.messageText.setOnClickListener(new MessageClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;
        public RelativeLayout techLayout, messageLayout;

        public MessageViewHolder(View itemView) {
            super(itemView);

            techLayout = itemView.findViewById(R.id.techresumelist);
            messageLayout = itemView.findViewById(R.id.messagelay);
            messageText = itemView.findViewById(R.id.message);
            itemView.findViewById(R.id.view);
            // Only the message section is shown; the list section of the shared layout is hidden.
            messageLayout.setVisibility(View.VISIBLE);
            techLayout.setVisibility(View.GONE);
        }
    }
}
