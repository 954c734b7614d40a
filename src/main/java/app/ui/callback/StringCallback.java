/*
 * Receives the selected string value.
 */
package app.ui.callback;

public interface StringCallback {
    void onStringSelected(String name);
}
