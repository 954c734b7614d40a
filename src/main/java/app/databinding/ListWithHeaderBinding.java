/*
 * Inflates the list_with_header layout, or binds an existing view of it, and exposes its root, a
 * nested DescRefreshBinding header and a RecyclerView. inflate creates the view and hands it to
 * bind, which finds both children by id and wraps the header in its own binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

import app.util.ViewUtils;

public final class ListWithHeaderBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final DescRefreshBinding header;

  @NonNull
  public final RecyclerView itemList;

  public ListWithHeaderBinding(@NonNull final RelativeLayout root,
      @NonNull final DescRefreshBinding header, @NonNull final RecyclerView itemList) {
    this.root = root;
    this.header = header;
    this.itemList = itemList;
  }

  @NonNull
  public static ListWithHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the new view itself while a non-null parent
    // still supplies its layout params; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWithHeaderBinding bind(@NonNull View root) {
    View[] views = ViewUtils.requireViews(root, R.id.header, R.id.itemList);
    // The indices follow the id order passed to requireViews, and the casts assume the root is a
    // RelativeLayout and views[1] a RecyclerView, or they throw ClassCastException.
    return new ListWithHeaderBinding((RelativeLayout) root, DescRefreshBinding.bind(views[0]),
        (RecyclerView) views[1]);
  }
}
