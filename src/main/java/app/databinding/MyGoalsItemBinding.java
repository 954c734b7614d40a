package app.databinding;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * One active goal (layout my_goals_item): the card, its completion check box, title, description
 * and time. container and titleCvr are not stored.
 */
public final class MyGoalsItemBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CheckBox deleteBtn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView timing;

  @NonNull
  public final TextView title;

  /**
   * container and titleCvr are accepted and dropped. There is no getRoot, so the card is read
   * through rootView.
   */
  public MyGoalsItemBinding(@NonNull CardView rootView, @NonNull RelativeLayout container,
      @NonNull CheckBox deleteBtn, @NonNull TextView desc, @NonNull TextView timing,
      @NonNull TextView title, @NonNull RelativeLayout titleCvr) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.desc = desc;
    this.timing = timing;
    this.title = title;
  }
}
