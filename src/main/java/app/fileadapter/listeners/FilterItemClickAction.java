/*
 * No-argument Kotlin function run when a filter item is clicked. It reports the holder's current
 * adapter position and the bound subject to the adapter's click handler.
 */
package app.fileadapter.listeners;

import com.myapp.android.askForDoubts.adapter.FilterItemAdapter;
import com.myapp.android.askForDoubts.model.SubjectListItem;

import kotlin.jvm.functions.Function0;

public final class FilterItemClickAction implements Function0 {
  public final FilterItemAdapter.ItemViewHolder viewHolder;

  public final SubjectListItem subject;

  public FilterItemClickAction(FilterItemAdapter.ItemViewHolder viewHolder, SubjectListItem subject) {
    this.viewHolder = viewHolder;
    this.subject = subject;
  }

  @Override
  public final Object invoke() {
    // The handler is fetched from the owning adapter at call time. When none is set, the click is
    // dropped.
    FilterItemAdapter.ClickItem clickItem = ((FilterItemAdapter) this.viewHolder.getBindingAdapter()).clickItem;
    if (clickItem != null)
      clickItem.onClickItem(this.viewHolder.getAbsoluteAdapterPosition(), this.subject);
    // Nothing is produced, so null is returned to satisfy Function0.
    return null;
  }
}
