/*
 * Click listener for a sticky note's delete icon. It ignores the view and passes the position
 * stored at bind time to the adapter's onSticksDelete function.
 */
package app.sticky.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StickyDeleteListener implements View.OnClickListener {
   public final int position;
   public final StickyNotesAdapter adapter;

   public StickyDeleteListener( StickyNotesAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   public final void onClick(View view) {
      StickyNotesAdapter adapter = this.adapter;
      int position = this.position;
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Function1 onSticksDelete = adapter.onSticksDelete;
      onSticksDelete.invoke(position);
   }
}
