package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.myapp.android.R;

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

  @NonNull
  public final CardView cardChangeLang;

  public WebPageBinding(@NonNull final RelativeLayout root, @NonNull final CardView headerCard,
      @NonNull final RelativeLayout contentContainer, @NonNull final TextView titleText,
      @NonNull final DescRefreshBinding header, @NonNull final TextView subtitleText,
      @NonNull final NestedScrollWebView webView, @NonNull final CardView cardChangeLang) {
    this.root = root;
    this.headerCard = headerCard;
    this.contentContainer = contentContainer;
    this.titleText = titleText;
    this.header = header;
    this.subtitleText = subtitleText;
    this.webView = webView;
    this.cardChangeLang = cardChangeLang;
  }

  /** The overview page (layout fragment_course_over_view). */
  @NonNull
  public static WebPageBinding bind(@NonNull View root) {
    return new WebPageBinding((RelativeLayout) root, (CardView) root.findViewById(R.id.headerCard),
        (RelativeLayout) root.findViewById(R.id.contentContainer),
        (TextView) root.findViewById(R.id.titleText),
        DescRefreshBinding.bind(root.findViewById(R.id.header)),
        (TextView) root.findViewById(R.id.subtitleText),
        (NestedScrollWebView) root.findViewById(R.id.webView),
        (CardView) root.findViewById(R.id.cardChangeLang));
  }
}
