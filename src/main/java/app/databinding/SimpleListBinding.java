/*
 * Wraps an already inflated view whose root is a RelativeLayout and which contains a RecyclerView
 * with id itemList.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

import app.util.ViewUtils;

public final class SimpleListBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView itemList;

  public SimpleListBinding(@NonNull final RelativeLayout root,
      @NonNull final RecyclerView itemList) {
    this.root = root;
    this.itemList = itemList;
  }

  @NonNull
  public static SimpleListBinding bind(@NonNull final View rootView) {
    // A single-id lookup; views[0] is the RecyclerView cast below, and a root that is not a
    // RelativeLayout makes the other cast throw.
    View[] views = ViewUtils.requireViews(rootView, R.id.itemList);
    return new SimpleListBinding((RelativeLayout) rootView, (RecyclerView) views[0]);
  }
}
