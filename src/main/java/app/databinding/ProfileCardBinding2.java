package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One subject of the doubts filter (layout filter_item_adapter): the card, its picture and name.
 * The card argument is the root again, kept as the clickable profileCard.
 */
public final class ProfileCardBinding2 {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView profileCard;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nameText;

  /**
   * There is no inflate or getRoot. The caller builds this from views it found, and card is stored
   * as profileCard without comparing it to rootView.
   */
  public ProfileCardBinding2(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull CircleImageView avatar, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.profileCard = card;
    this.avatar = avatar;
    this.nameText = nameText;
  }
}
