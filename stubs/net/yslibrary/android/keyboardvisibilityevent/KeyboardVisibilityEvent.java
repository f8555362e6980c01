package net.yslibrary.android.keyboardvisibilityevent;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Stand-in for KeyboardVisibilityEvent: setEventListener takes the soft keyboard to be open while
 * the window's visible frame is much shorter than the root view.
 */
public class KeyboardVisibilityEvent {
    /** Share of the root's height the visible frame must lose to count as "keyboard open". */
    private static final float KEYBOARD_SHARE = 0.15f;

    public static void setEventListener(Activity activity, KeyboardVisibilityEventListener listener) {
        View content = activity.findViewById(android.R.id.content);
        boolean[] open = {false};
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            content.getWindowVisibleDisplayFrame(visible);
            int rootHeight = content.getRootView().getHeight();
            boolean nowOpen = rootHeight > 0 && rootHeight - visible.height() > rootHeight * KEYBOARD_SHARE;
            if (nowOpen != open[0]) {
                open[0] = nowOpen;
                listener.onVisibilityChanged(nowOpen);
            }
        });
    }
}
