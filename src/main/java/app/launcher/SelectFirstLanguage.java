/*
 * Click action for the first of two language choices. It records choice 1 in InstructionPopup's
 * static selectedLang, which StartTestAction later sends as the Lang extra. It then swaps the two
 * views' backgrounds so the first looks selected and the second unselected.
 */
package app.launcher;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.myapp.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectFirstLanguage extends Lambda implements Function1 {
  public final TextView firstView;

  public final Context context;

  public final TextView secondView;

  public SelectFirstLanguage(TextView firstView, Context context, TextView secondView) {
    super(1);
    this.firstView = firstView;
    this.context = context;
    this.secondView = secondView;
  }
	
	@Override
	public Object invoke(Object obj) {
		View view = (View)obj;
		Intrinsics.checkNotNullParameter(view, "it");
      // Choice 1 marks the first language; SelectSecondLanguage writes 2 to the same field.
      InstructionPopup.selectedLang = 1;
      // The context is cast to FragmentActivity, so the action must be built with an activity
      // context or the cast fails.
      this.firstView.setBackground(
        ((FragmentActivity)this.context).getResources().getDrawable(R.drawable.selected_lang_bg));
      this.secondView.setBackground(
        ((FragmentActivity)this.context).getResources().getDrawable(R.drawable.unselected_lang_bg));
      return Unit.INSTANCE;
	}
}
