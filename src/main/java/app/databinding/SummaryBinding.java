/*
 * Inflates one summary item and keeps its question text, description text and the RelativeLayout
 * that covers the sub-item. inflate fetches the three required children in one
 * ViewUtils.requireViews call and passes the root and the cover view twice, once for each of the
 * constructor's same-typed slots.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

import app.util.ViewUtils;

public final class SummaryBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView description;

  @NonNull
  public final RelativeLayout subItemCover;

  public SummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView question,
      @NonNull LinearLayout topLayout, @NonNull TextView description,
      @NonNull RelativeLayout subItemCover, @NonNull RelativeLayout innerContainer) {
    this.root = rootView;
    this.question = question;
    this.description = description;
    this.subItemCover = subItemCover;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /** One FAQ entry (layout summary): the question, and the answer under it in subItemCover. */
  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attached only when attachToParent is true, after inflation; parent must then be non-null.
    View root = inflater.inflate(R.layout.summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Three IDs give three slots: views[0] is the question, views[1] the description and views[2]
    // subItemCover.
    View[] views = ViewUtils.requireViews(root, R.id.question, R.id.description, R.id.subItemCover);
    return new SummaryBinding((LinearLayout) root, (TextView) views[0], (LinearLayout) root,
        (TextView) views[1], (RelativeLayout) views[2], (RelativeLayout) views[2]);
  }
}
