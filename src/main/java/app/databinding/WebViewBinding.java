/*
 * Inflates a screen with a RelativeLayout root, an icon, a toolbar, a title and a WebView, and
 * keeps the icon, title and WebView for the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.myapp.android.R;

public final class WebViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  public WebViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull Toolbar toolbar, @NonNull TextView titleText,
      @NonNull WebView webView) {
    this.root = rootView;
    this.icon = icon;
    this.title = titleText;
    this.webView = webView;
  }

  /** The web page screen (layout web_view). */
  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
    RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.web_view, null, false);
    // Each findViewById result is passed straight to the constructor, whose parameter types decide
    // the inferred view type of every call.
    return new WebViewBinding(root, root.findViewById(R.id.icon), root.findViewById(R.id.toolbar),
        root.findViewById(R.id.titleText), root.findViewById(R.id.webView));
  }
}
