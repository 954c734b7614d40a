/*
 * Callback interface that receives the current text when input is either submitted or dismissed.
 */
package app.download.listener;

public interface TextListener {
    void onTextDismiss(String text);
    void onTextSubmit(String text);
}
