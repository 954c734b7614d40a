/*
 * Click callback for a finished goal's delete icon. When invoked with the tapped view, it passes
 * the row position captured at bind time to the adapter's onGoalDelete function.
 */
package app.goals.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class GoalDeleteClickHandler extends Lambda implements Function1 {
   public final int position;
   public final GoalsDoneAdapter adapter;

   public GoalDeleteClickHandler(GoalsDoneAdapter adapter, int position) {
      super(1);
      this.adapter = adapter;
      this.position = position;
   }

   public final void invoke(@NonNull View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      this.adapter.onGoalDelete.invoke(this.position);
   }

   /**
    * Generic Function1 entry point: it casts the argument to View, so any other type throws
    * ClassCastException, and it returns Unit.INSTANCE because a Function1 must yield a value.
    */
   public Object invoke(Object view) {
      this.invoke((View)view);
      return Unit.INSTANCE;
   }
}
