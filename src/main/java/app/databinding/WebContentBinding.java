/*
 * Holds the views of a web content screen: a root layout, an image, a title, a NestedScrollWebView
 * and an included empty-state layout wrapped as a NoDataBinding.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.webview.NestedScrollWebView;

public final class WebContentBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final NoDataBinding noData;

    @NonNull
    public final TextView title;

    @NonNull
    public final NestedScrollWebView webView;

    /**
     * Stores each given view under the field of the same name, without null checks.
     */
    public WebContentBinding(@NonNull RelativeLayout root, @NonNull ImageView image,
                              @NonNull LinearLayout layoutContent,
                              @NonNull NoDataBinding noData, @NonNull TextView title,
                              @NonNull NestedScrollWebView webView) {
        this.root = root;
        this.image = image;
        this.noData = noData;
        this.title = title;
        this.webView = webView;
    }

}
