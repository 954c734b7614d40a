/*
 * Click listener for a sticky note card. It ignores the clicked view and forwards the row position
 * captured at bind time to the adapter's onSticksClick function.
 */
package app.sticky.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StickyClickListener implements View.OnClickListener {
   public final int position;
   public final StickyNotesAdapter adapter;

   public StickyClickListener( StickyNotesAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   public final void onClick(View view) {
      StickyNotesAdapter adapter = this.adapter;
      int position = this.position;
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Function1 onSticksClick = adapter.onSticksClick;
      onSticksClick.invoke(position);
   }
}
