/*
 * Keeps typed references to a screen's views: a floating action button, an icon and label, a
 * progress layout and two RecyclerViews. The constructor just copies what the caller passes.
 * faqLayout, tvRouteReportDate and rvEmptyText are accepted but not stored, so they cannot be
 * reached through this object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabListBinding2 {
  public final RelativeLayout rootView;

  public final FloatingActionButton dateRangeFabButton;

  public final ImageView faqIcon;

  public final RelativeLayout progresBar;

  public final RecyclerView rvRouteLists;

  public final TextView tvFaq;

  public final RecyclerView rvSummaryLists;

  public FabListBinding2(RelativeLayout rootView,
      FloatingActionButton dateRangeFabButton, ImageView faqIcon,
      RelativeLayout progresBar, RecyclerView rvRouteLists, TextView tvFaq,
      RecyclerView rvSummaryLists, RelativeLayout faqLayout,
      TextView tvRouteReportDate, View rvEmptyText) {
    this.rootView = rootView;
    this.dateRangeFabButton = dateRangeFabButton;
    this.faqIcon = faqIcon;
    this.progresBar = progresBar;
    this.rvRouteLists = rvRouteLists;
    this.tvFaq = tvFaq;
    this.rvSummaryLists = rvSummaryLists;
  }
}
