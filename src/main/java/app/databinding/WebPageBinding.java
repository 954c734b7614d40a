/*
 * Binds an already inflated page whose root is a RelativeLayout, exposing a header card, a content
 * container, title and subtitle texts, a nested DescRefreshBinding, a NestedScrollWebView and a
 * language card. bind fetches seven children in one requireViews call and casts each entry by
 * position, wrapping the header view in its own binding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.myapp.android.R;

import app.util.ViewUtils;

import com.myapp.android.webview.NestedScrollWebView;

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
    // The id order sets the indices: headerCard is views[0], header views[3] and cardChangeLang
    // views[6]; moving an id changes which cast each view meets.
    View[] views = ViewUtils.requireViews(root, R.id.headerCard, R.id.contentContainer, R.id.titleText,
        R.id.header, R.id.subtitleText, R.id.webView, R.id.cardChangeLang);
    // views[3] is not cast but passed to DescRefreshBinding.bind, which builds the nested header
    // binding from it.
    return new WebPageBinding((RelativeLayout) root, (CardView) views[0], (RelativeLayout) views[1],
        (TextView) views[2], DescRefreshBinding.bind(views[3]), (TextView) views[4],
        (NestedScrollWebView) views[5], (CardView) views[6]);
  }
}
