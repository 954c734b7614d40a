package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.myapp.android.webview.NestedScrollWebView;

/**
 * Keeps every view passed in, including the nested header binding for the describe-and-refresh
 * area.
 */
public final class WebPageBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CardView headerCard;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final DescRefreshBinding header;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final NestedScrollWebView webView;

  public WebPageBinding(@NonNull final RelativeLayout root, @NonNull final CardView headerCard,
      @NonNull final RelativeLayout contentContainer, @NonNull final TextView titleText,
      @NonNull final DescRefreshBinding header, @NonNull final TextView subtitleText,
      @NonNull final NestedScrollWebView webView) {
    this.root = root;
    this.headerCard = headerCard;
    this.contentContainer = contentContainer;
    this.titleText = titleText;
    this.header = header;
    this.subtitleText = subtitleText;
    this.webView = webView;
  }
}
