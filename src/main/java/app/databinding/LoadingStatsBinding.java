/*
 * Holds a stats panel's root layout plus four value texts, four ContentLoadingProgressBars and
 * four label texts, numbered One to Four in the field names. Callers update them through public
 * final fields set once in the constructor. The constructor's long argument list interleaves these
 * with icons, captions, headings and rows, so its order has to be followed carefully.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

public final class LoadingStatsBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueFour;

  /**
   * ContentLoadingProgressBar, when driven through show() and hide(), waits briefly before
   * appearing and stays up for a minimum time once shown, so those visibility changes do not take
   * effect at once.
   */
  @NonNull
  public final ContentLoadingProgressBar progressOne;

  @NonNull
  public final ContentLoadingProgressBar progressTwo;

  @NonNull
  public final ContentLoadingProgressBar progressThree;

  @NonNull
  public final ContentLoadingProgressBar progressFour;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  /**
   * Text views, icons and rows alternate in this list and many share a type, so adding a view
   * means inserting it at the same position here and at each call site; a misplaced TextView still
   * compiles.
   */
  public LoadingStatsBinding(@NonNull final RelativeLayout root,
      @NonNull final ImageView firstIcon, @NonNull final ImageView secondIcon,
      @NonNull final TextView firstCaption, @NonNull final TextView valueOne,
      @NonNull final ImageView thirdIcon, @NonNull final TextView secondCaption,
      @NonNull final TextView valueTwo, @NonNull final TextView thirdCaption,
      @NonNull final TextView valueThree, @NonNull final RelativeLayout firstRow,
      @NonNull final ImageView fourthIcon, @NonNull final TextView fourthCaption,
      @NonNull final TextView valueFour, @NonNull final RelativeLayout secondRow,
      @NonNull final ContentLoadingProgressBar progressOne,
      @NonNull final ContentLoadingProgressBar progressTwo,
      @NonNull final ContentLoadingProgressBar progressThree,
      @NonNull final ContentLoadingProgressBar progressFour, @NonNull final TextView labelOne,
      @NonNull final TextView firstHeading, @NonNull final TextView labelTwo,
      @NonNull final TextView secondHeading, @NonNull final TextView labelThree,
      @NonNull final TextView thirdHeading, @NonNull final TextView labelFour) {
    this.root = root;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.progressOne = progressOne;
    this.progressTwo = progressTwo;
    this.progressThree = progressThree;
    this.progressFour = progressFour;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }
}
