/*
 * Loads a stored HTML string into a WebView whenever it runs, so the load can be posted to a view
 * or handler queue.
 */
package app.util;

import android.webkit.WebView;

public final class HtmlLoadRunnable implements Runnable {

    public final WebView webView;
    public final String html;

    public HtmlLoadRunnable(WebView webView, String html)
    {
        this.webView = webView;
        this.html = html;
    }

    @Override
    public void run() {
        // The "base64" encoding argument means html must already be Base64-encoded text, not raw
        // markup.
        this.webView.loadData(this.html, "text/html; charset=UTF-8", "base64");
    }
}
