/*
 * Gathers typed references to a dashboard screen's many views: two swipe-refresh layouts, two
 * auto-scrolling pagers and a dots indicator, card and row containers, product and course lists,
 * and a nested no-data binding. The constructor takes every view as an argument and copies them
 * into public final fields, so callers read the fields instead of calling findViewById. Argument
 * order matters: many neighbouring parameters share a type, such as the CardView and LinearLayout
 * runs, so swapping two of them still compiles but binds the wrong view.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.courses.AutoScrollViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class DashboardBinding {
  /**
   * One of two SwipeRefreshLayout fields; the other is secondRefresh, and each is set from its own
   * constructor argument, so callers must use the one that wraps the content they refresh.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  /**
   * One of two AutoScrollViewPager fields, the other being secondPager; they come from separate
   * constructor arguments and this class does not tie them together.
   */
  @NonNull
  public final AutoScrollViewPager bannerPager;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ConstraintLayout topSection;

  @NonNull
  public final ConstraintLayout middleSection;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final CardView secondCard;

  /**
   * Kept as a separate field; this class does not link it to bannerPager or secondPager.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final LinearLayout categoryRow;

  @NonNull
  public final LinearLayout productRow;

  @NonNull
  public final LinearLayout serviceRow;

  /**
   * productList and courseList are both RecyclerViews, and each shows nothing until the caller
   * gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final CardView promoCard;

  @NonNull
  public final LinearLayout courseRow;

  @NonNull
  public final RecyclerView courseList;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final CardView footerCard;

  @NonNull
  public final LinearLayout extraRow;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final CardView statusCard;

  @NonNull
  public final CardView actionCard;

  /**
   * A nested binding object, not a view; its own fields give access to the views it wraps.
   */
  @NonNull
  public final NoDataBinding noDataFound;

  @NonNull
  public final SwipeRefreshLayout secondRefresh;

  @NonNull
  public final RelativeLayout firstPanel;

  @NonNull
  public final RelativeLayout secondPanel;

  @NonNull
  public final RelativeLayout thirdPanel;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final AutoScrollViewPager secondPager;

  @NonNull
  public final RelativeLayout lastPanel;

  /**
   * Each assignment below pairs a field with the argument of the same name, so adding a view means
   * adding a parameter, a field and an assignment in matching places, and updating every call site
   * in the same order.
   */
  public DashboardBinding(@NonNull final SwipeRefreshLayout swipeRefresh,
      @NonNull final TextView title, @NonNull final AutoScrollViewPager bannerPager,
      @NonNull final RelativeLayout header, @NonNull final ConstraintLayout topSection,
      @NonNull final ConstraintLayout middleSection, @NonNull final CardView topCard,
      @NonNull final CardView secondCard, @NonNull final DotsIndicator dotsIndicator,
      @NonNull final RelativeLayout bannerContainer, @NonNull final LinearLayout contentRow,
      @NonNull final LinearLayout categoryRow, @NonNull final ImageView firstImage,
      @NonNull final ImageView secondImage, @NonNull final TextView labelText,
      @NonNull final LinearLayout productRow, @NonNull final LinearLayout serviceRow,
      @NonNull final RecyclerView productList, @NonNull final CardView promoCard,
      @NonNull final LinearLayout courseRow, @NonNull final RecyclerView courseList,
      @NonNull final TextView sectionTitle, @NonNull final LinearLayout footerRow,
      @NonNull final CardView footerCard, @NonNull final LinearLayout extraRow,
      @NonNull final CardView infoCard, @NonNull final CardView statusCard,
      @NonNull final CardView actionCard, @NonNull final NoDataBinding noDataFound,
      @NonNull final SwipeRefreshLayout secondRefresh, @NonNull final RelativeLayout firstPanel,
      @NonNull final RelativeLayout secondPanel, @NonNull final RelativeLayout thirdPanel,
      @NonNull final TextView captionText, @NonNull final TextView subtitle,
      @NonNull final AutoScrollViewPager secondPager,
      @NonNull final RelativeLayout lastPanel) {
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.bannerPager = bannerPager;
    this.header = header;
    this.topSection = topSection;
    this.middleSection = middleSection;
    this.topCard = topCard;
    this.secondCard = secondCard;
    this.dotsIndicator = dotsIndicator;
    this.bannerContainer = bannerContainer;
    this.categoryRow = categoryRow;
    this.productRow = productRow;
    this.serviceRow = serviceRow;
    this.productList = productList;
    this.promoCard = promoCard;
    this.courseRow = courseRow;
    this.courseList = courseList;
    this.sectionTitle = sectionTitle;
    this.footerRow = footerRow;
    this.footerCard = footerCard;
    this.extraRow = extraRow;
    this.infoCard = infoCard;
    this.statusCard = statusCard;
    this.actionCard = actionCard;
    this.noDataFound = noDataFound;
    this.secondRefresh = secondRefresh;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.subtitle = subtitle;
    this.secondPager = secondPager;
    this.lastPanel = lastPanel;
  }
}
