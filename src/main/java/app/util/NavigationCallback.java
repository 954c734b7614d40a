package app.util;

/**
 * Run when a navigation step completes.
 */
public interface NavigationCallback {
    /**
     * Takes and returns nothing. The implementer holds any state it needs.
     */
    void onNavigate();
}
