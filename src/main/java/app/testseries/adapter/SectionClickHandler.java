/*
 * Handles a click on a section row by asking the hosting TestSeriseActivity to refresh
 * test-section data. It passes the row's current adapter position and two zero arguments.
 */
package app.testseries.adapter;

import android.content.Context;
import android.view.View;

import com.myapp.android.testSerise.TestSeriseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SectionClickHandler extends Lambda implements Function1 {
   public final TestSectionAdapter adapter;
   public final TestSectionAdapter.TestSectionViewHolder holder;

   public SectionClickHandler(TestSectionAdapter adapter, TestSectionAdapter.TestSectionViewHolder holder) {
      super(1);
      this.adapter = adapter;
      this.holder = holder;
   }

   /**
    * The untyped Function1 entry point casts the argument to View, delegates to the typed overload
    * and returns Unit.
    */
   public Object invoke(Object view) {
      this.invoke((View)view);
      return Unit.INSTANCE;
   }

   public final void invoke(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Context context = this.adapter.context;
      // Nothing happens when the adapter's context is not a TestSeriseActivity. The position is
      // read at click time, not at bind time.
      if (context instanceof TestSeriseActivity) {
         ((TestSeriseActivity)context)
            .notifyTestSectionData(this.holder.getAbsoluteAdapterPosition(), 0, 0);
      }
   }
}
