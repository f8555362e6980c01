package net.yslibrary.android.keyboardvisibilityevent;

/** Stand-in for KeyboardVisibilityEvent's KeyboardVisibilityEventListener. */
public interface KeyboardVisibilityEventListener {
    void onVisibilityChanged(boolean isOpen);
}
