/*
 * Holds direct references to the views of a screen with a toolbar row (logo, back and close icons,
 * toolbar and title) and a footer with positive and negative buttons, so callers reach them
 * without repeated lookups. The constructor only stores the views it is given; nothing here
 * inflates a layout or looks views up.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

public final class ActivityToolbarBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Callers must supply every view in parameter order; toolbarLayout is filled from the headerRL
   * argument, root from rootView, and the other stored fields from the argument of the same name.
   */
  public ActivityToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout footerLayout, @NonNull Button positiveButton,
      @NonNull Button negativeButton, @NonNull ImageView closeIcon,
      @NonNull RelativeLayout headerRL, @NonNull ImageView logo,
      @NonNull ImageView backIcon, @NonNull RelativeLayout topBar,
      @NonNull RelativeLayout parentLayout, @NonNull RelativeLayout toolbarParentRL,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.root = rootView;
    this.footerLayout = footerLayout;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.closeIcon = closeIcon;
    this.toolbarLayout = headerRL;
    this.logo = logo;
    this.backIcon = backIcon;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }
}
