/*
 * Kotlin one-argument click action that closes the quiz basic-info dialog stored statically on
 * InstructionPopup. If that dialog was never set, it throws Kotlin's uninitialized-property error.
 */
package app.launcher;

import android.app.Dialog;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissQuizInfoAction extends Lambda implements Function1 {
  /**
   * The action is stateless, so a single shared instance is reused.
   */
  public static final DismissQuizInfoAction instance = new DismissQuizInfoAction();

  public DismissQuizInfoAction() {
    // Arity 1 is passed to Lambda to match invoke's single view argument.
    super(1);
  }
	
	@Override
	public Object invoke(Object obj) {
		View view = (View)obj;
      Intrinsics.checkNotNullParameter(view, "it");
      Dialog dialog = InstructionPopup.quizBasicInfoDialog;
      if (InstructionPopup.quizBasicInfoDialog == null) {
        	Intrinsics.throwUninitializedPropertyAccessException("quizBasicInfoDialog");
        	throw null;
      }

      dialog.dismiss();
      return Unit.INSTANCE;
	}
}
