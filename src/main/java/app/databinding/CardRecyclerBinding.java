/*
 * Bundles the views of a card section that pairs a titled RecyclerView list with two CardViews,
 * some text and a rounded image, giving callers typed fields instead of repeated lookups. The
 * constructor only copies the views it is given; nothing is looked up or validated here, so a null
 * argument becomes a null field.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class CardRecyclerBinding {
  public final CardView languageCardView;

  public final TextView languageContentTextRV;

  public final RecyclerView languageListView;

  public final TextView languageTitleText;

  public final RoundedImageView lottieLayerName;

  public final RelativeLayout model;

  public final TextView nameNativeProgress;

  public final TextView sectionTitleText;

  public final CardView voiceCardView;

  /**
   * languageLayout and moreButton are accepted but no field keeps them, so code that needs those
   * views must reach them some other way. moreButton is taken as a plain View.
   */
  public CardRecyclerBinding(CardView languageCardView,
      TextView languageContentTextRV, RelativeLayout languageLayout,
      RecyclerView languageListView, TextView languageTitleText,
      View moreButton, RoundedImageView lottieLayerName,
      RelativeLayout model, TextView nameNativeProgress,
      TextView sectionTitleText, CardView voiceCardView) {
    this.languageCardView = languageCardView;
    this.languageContentTextRV = languageContentTextRV;
    this.languageListView = languageListView;
    this.languageTitleText = languageTitleText;
    this.lottieLayerName = lottieLayerName;
    this.model = model;
    this.nameNativeProgress = nameNativeProgress;
    this.sectionTitleText = sectionTitleText;
    this.voiceCardView = voiceCardView;
  }
}
