/*
 * Function1 that links a click on a goal's check box to the adapter's completion callback. It
 * hands over the position stored when the row was bound and ignores the view beyond a null check.
 */
package app.goals.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * The goal's check box (deleteBtn) reports completion: it calls onGoalsCompleteClick with the
 * bound position.
 */
public final class MyGoalsCompleteClickHandler extends Lambda implements Function1 {
   public final int position;
   public final MyGoalsAdapter adapter;

   public MyGoalsCompleteClickHandler(MyGoalsAdapter adapter, int position) {
      super(1);
      this.adapter = adapter;
      this.position = position;
   }

   public final void invoke(@NonNull View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      this.adapter.onGoalsCompleteClick.invoke(this.position);
   }

   /**
    * Generic Function1 entry point: it casts the argument to View and returns Unit.INSTANCE, since
    * a Function1 must produce a value.
    */
   public Object invoke(Object view) {
      this.invoke((View)view);
      return Unit.INSTANCE;
   }
}
