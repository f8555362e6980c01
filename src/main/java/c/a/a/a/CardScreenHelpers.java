package c.a.a.a;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;

import app.eldavio.adapters.MessageItem;

import java.util.List;

/**
 * The app's own small helpers, shared by the card screens.
 */
public class CardScreenHelpers {
    /**
     * Gives a dialog its window background, cancel rule and content layout.
     */
    public static void setUpDialog(int color, Window window, Dialog dialog, boolean cancelable, int layoutRes) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.setCancelable(cancelable);
        dialog.setContentView(layoutRes);
    }

    /**
     * Logs a value with its suffix under the tag.
     */
    public static void logWithSuffix(int value, String suffix, String tag) {
        Log.e(tag, value + suffix);
    }

    /**
     * Adds one preset message to the list.
     */
    public static void addMessage(String text, List<MessageItem> list) {
        list.add(new MessageItem(text));
    }
}
