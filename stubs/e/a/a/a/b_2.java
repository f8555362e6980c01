package e.a.a.a;

/** Stand-in for KeyboardVisibilityEvent's KeyboardVisibilityEventListener (obfuscated e.a.a.a.b_2). */
public interface b_2 {
    /** onVisibilityChanged(isOpen). */
    void a(boolean isOpen);
}
